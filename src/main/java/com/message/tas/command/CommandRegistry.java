/*
 * Builds two lookup tables that map string message-type keys to handler objects, one for requests
 * and one for pushes. init creates one handler per field, each with its own fresh CommandContext,
 * and only then fills both tables. The order matters because the register methods read those
 * fields and would store null values if they ran first. The tables are raw HashMaps created lazily
 * on first registration, so both getters return null until something has been registered. Each key
 * maps to one shared handler instance, so every lookup of a key returns the same object.
 */
package com.message.tas.command;

import com.message.tas.CommandContext;
import com.message.tas.command.response.IgnoredHandler;
import com.message.tas.command.response.LogoutHandler;
import com.message.tas.command.response.NoticeHandler;
import com.message.tas.command.response.NullHandler;
import com.message.tas.command.response.OfflineNoticeHandler;
import com.message.tas.command.response.PlaceholderHandler;
import com.message.tas.command.response.QueryResultHandler;
import com.message.tas.command.response.SettlementResultHandler;
import com.message.tas.command.response.TradeOrderResultHandler;
import com.message.tas.command.response.TradeResultHandler;
import com.message.tas.command.handler.AccountCostChangeCommand;
import com.message.tas.command.handler.AccountCostCommand;
import com.message.tas.command.handler.AccountInfoCommand;
import com.message.tas.command.handler.ClosedListCommand;
import com.message.tas.command.handler.DetailCommand;
import com.message.tas.command.handler.GoodsInfoCommand;
import com.message.tas.command.handler.HeartBeatCommand;
import com.message.tas.command.handler.LimitOrderCommand;
import com.message.tas.command.handler.LoginCommand;
import com.message.tas.command.handler.MarketGoodsCommand;
import com.message.tas.command.handler.MarketInfoCommand;
import com.message.tas.command.handler.NoticeCommand;
import com.message.tas.command.handler.NoticeSubmitCommand;
import com.message.tas.command.handler.RiskRateCommand;
import com.message.tas.command.handler.SubRequestCommand;
import com.message.tas.command.handler.SummaryCommand;
import com.message.tas.command.handler.TradeHistoryCommand;
import com.message.tas.command.handler.TradeInfoCommand;
import com.message.tas.command.handler.TradeResponseCommand;
import com.message.tas.glodAccess.command.BankAccountQueryCommand;
import com.message.tas.glodAccess.command.BankCustomerSignQueryCommand;
import com.message.tas.glodAccess.command.BankDataCommand;
import com.message.tas.glodAccess.command.BankDataQueryCommand;
import com.message.tas.glodAccess.command.BankInformationCommand;
import com.message.tas.glodAccess.command.BankKeyCommand;
import com.message.tas.glodAccess.command.BankRetCodeCommand;
import com.message.tas.glodAccess.command.BankSignCommand;
import com.message.tas.glodAccess.command.BankSignPWDConfirmCommand;
import com.message.tas.glodAccess.command.BankSignStoreCommand;
import com.message.tas.glodAccess.command.BankUnSignCommand;
import com.message.tas.modifyPWD.action.ModifyPwdAction;

import java.util.HashMap;

public class CommandRegistry {

    /**
     * Request-side table, keyed by message-type string, with the CommandHandler instances passed
     * to registerRequest as values. It stays null until the first registerRequest call creates it.
     */
    private HashMap requestHandlers;
    /**
     * Push-side table, filled the same way by registerPush. It is separate from requestHandlers,
     * so the same key string can map to different handlers in each table.
     */
    private HashMap pushHandlers;

    /**
     * Each of these fields holds one handler created in init and is read only by registerRequests
     * or registerPushes. The key a handler is registered under there decides which messages reach
     * it; the field name does not.
     */
    private LoginCommand accountQuery=null;
    private LogoutHandler logout=null;
    private AccountInfoCommand heartbeat=null;
    private AccountCostCommand orderSubmit=null;
    private RiskRateCommand orderCancel=null;
    private TradeInfoCommand quoteSubscribe=null;
    private GoodsInfoCommand positionQuery=null;
    private SubRequestCommand settlementQuery=null;
    private DetailCommand marketDataQuery=null;
    private SummaryCommand balanceQuery=null;
    private LimitOrderCommand fundQuery=null;
    private ClosedListCommand orderQuery=null;
    private TradeHistoryCommand contractQuery=null;
    private TradeResponseCommand accountInfo=null;
    private NoticeCommand systemNotice=null;
    private MarketInfoCommand tradeStatus=null;
    private MarketGoodsCommand tradeConfirm=null;
    private NoticeSubmitCommand riskCheck=null;
    /**
     * clientInfo and the fields from pushNotice through ack are registered as push handlers in
     * registerPushes. Every other field here is registered as a request handler.
     */
    private AccountCostChangeCommand clientInfo=null;
    private HeartBeatCommand pushNotice=null;
    private QueryResultHandler forceLogout=null;
    private NoticeHandler serverNotice=null;
    private TradeResultHandler orderPush=null;
    private SettlementResultHandler tradePush=null;
    private NullHandler quotePush=null;
    private TradeOrderResultHandler fundPush=null;
    private IgnoredHandler positionPush=null;
    private PlaceholderHandler settlementPush=null;
    private OfflineNoticeHandler ack = null;
    private BankInformationCommand goldAccount = null;
    private BankSignStoreCommand goldOrder = null;
    private BankDataQueryCommand goldPosition = null;
    private BankKeyCommand goldQuote = null;
    private BankSignCommand goldTrade = null;
    private BankCustomerSignQueryCommand goldFund = null;
    private BankUnSignCommand goldStatus = null;
    private BankSignPWDConfirmCommand goldSettle = null;
    private BankAccountQueryCommand goldLogin= null;
    private BankRetCodeCommand goldNotice=null;
    private BankDataCommand goldRisk = null;
    private ModifyPwdAction passwordChange = null;
    /**
     * Stores the thirty request handlers under their keys; init calls it after every field is
     * assigned. If it ran before that, each entry would map its key to null, which HashMap accepts
     * without error. An exception from registerRequest is printed there, rethrown, and printed
     * again here, and the entries after it are not registered.
     */
    private void registerRequests() {
        try {
            this.registerRequest("131294",accountQuery);
            this.registerRequest("131296",logout);
            this.registerRequest("393911",heartbeat);
            this.registerRequest("17104930",orderSubmit);
            this.registerRequest("17105413",orderCancel);
            this.registerRequest("17105028",quoteSubscribe);
            this.registerRequest("17105428",positionQuery);
            this.registerRequest("17105282", settlementQuery);
            this.registerRequest("17104948",marketDataQuery);
            this.registerRequest("17104950",balanceQuery);
            this.registerRequest("17104946",fundQuery);
            this.registerRequest("17104954",orderQuery);
            this.registerRequest("17104960",contractQuery);
            this.registerRequest("196834",accountInfo);
            this.registerRequest("17826225",systemNotice);
            this.registerRequest("1049571", riskCheck);
            this.registerRequest("17105432",tradeStatus);
            this.registerRequest("17105430",tradeConfirm);
            this.registerRequest("353042454",goldAccount);
            this.registerRequest("353042632", goldOrder);
            this.registerRequest("353042532", goldPosition);
            this.registerRequest("655964", goldQuote);
            this.registerRequest("655594", goldTrade);
            this.registerRequest("17105102", goldFund);
            this.registerRequest("655596", goldStatus);
            this.registerRequest("655962", goldSettle);
            this.registerRequest("655740", goldLogin);
            this.registerRequest("17105142", goldRisk);
            this.registerRequest("655598", goldNotice);
            // Keys must stay distinct across this list, because put replaces an existing entry and
            // a repeated key would leave only the later handler reachable.
            this.registerRequest("393477", passwordChange);
        } catch (Exception ex) {
            // The failure is only printed, so init still goes on to registerPushes afterwards.
            ex.printStackTrace();
        }
    }

    /**
     * Has to run before the getters return anything. It creates every handler with a separate new
     * CommandContext, so no two handlers share a context, then fills the request table and then
     * the push table. Calling it again reuses the existing maps and puts new handler objects over
     * the old entries under the same keys. A map obtained earlier from a getter therefore sees the
     * new handlers.
     */
    public void init() {
        this.accountQuery = new LoginCommand(new CommandContext());
        this.logout = new LogoutHandler(new CommandContext());
        this.heartbeat = new AccountInfoCommand(new CommandContext());
        this.orderSubmit = new AccountCostCommand(new CommandContext());
        this.orderCancel =new RiskRateCommand(new CommandContext());
        this.quoteSubscribe = new TradeInfoCommand(new CommandContext());
        this.positionQuery = new GoodsInfoCommand(new CommandContext());
        this.settlementQuery = new SubRequestCommand(new CommandContext());
        this.marketDataQuery = new DetailCommand(new CommandContext());
        this.balanceQuery = new SummaryCommand(new CommandContext());
        this.fundQuery = new LimitOrderCommand(new CommandContext());
        this.orderQuery = new ClosedListCommand(new CommandContext());
        this.contractQuery =new TradeHistoryCommand(new CommandContext());
        this.accountInfo = new TradeResponseCommand(new CommandContext());
        this.systemNotice = new NoticeCommand(new CommandContext());
        this.tradeStatus = new MarketInfoCommand(new CommandContext());
        this.tradeConfirm =new MarketGoodsCommand(new CommandContext());
        this.riskCheck = new NoticeSubmitCommand(new CommandContext());
        this.clientInfo = new AccountCostChangeCommand(new CommandContext());
        this.pushNotice =new HeartBeatCommand(new CommandContext());
        // The handlers created from here through ack override setMessage and getMessage, so each
        // keeps the context given here in its own field rather than in CommandHandler's.
        this.forceLogout = new QueryResultHandler(new CommandContext());
        this.serverNotice = new NoticeHandler(new CommandContext());
        this.orderPush = new TradeResultHandler(new CommandContext());
        this.tradePush = new SettlementResultHandler(new CommandContext());
        this.quotePush =new NullHandler(new CommandContext());
        this.fundPush = new TradeOrderResultHandler(new CommandContext());
        this.positionPush =new IgnoredHandler(new CommandContext());
        this.settlementPush = new PlaceholderHandler(new CommandContext());
        this.ack = new OfflineNoticeHandler(new CommandContext());
        this.goldAccount = new BankInformationCommand(new CommandContext());
        this.goldOrder = new BankSignStoreCommand(new CommandContext());
        this.goldPosition = new BankDataQueryCommand(new CommandContext());
        this.goldQuote = new BankKeyCommand(new CommandContext());
        this.goldTrade = new BankSignCommand(new CommandContext());
        this.goldFund = new BankCustomerSignQueryCommand(new CommandContext());
        this.goldStatus = new BankUnSignCommand(new CommandContext());
        this.goldSettle = new BankSignPWDConfirmCommand(new CommandContext());
        this.goldLogin = new BankAccountQueryCommand(new CommandContext());
        this.goldNotice = new BankRetCodeCommand(new CommandContext());
        this.goldRisk = new BankDataCommand(new CommandContext());
        this.passwordChange = new ModifyPwdAction(new CommandContext());
        // Registration comes last because registerRequests and registerPushes read the handler
        // fields assigned above.
        this.registerRequests();
        this.registerPushes();
    }

    /**
     * Adds or replaces one request handler, and a null handler is stored as a null value. The
     * catch prints the exception and rethrows it unchanged, so callers still see the failure. The
     * try block can only throw unchecked exceptions, so the rethrow needs no throws clause; code
     * that throws checked exceptions added there would need one.
     */
    public void registerRequest(String type, CommandHandler handler)
    {
        try {
            if (this.requestHandlers == null) {
                this.requestHandlers = new HashMap();
            }
            // An entry already stored under the same type is overwritten and the old handler is
            // dropped from the table.
            this.requestHandlers.put(type, handler);
        } catch (Exception ex) {
            ex.printStackTrace();
            throw ex;
        }
    }

    /**
     * Stores the eleven push handlers the same way registerRequests stores request handlers. It
     * relies on init having assigned the fields, and a failure in registerPush is printed twice
     * and stops the remaining entries. Because it is public, a direct call before init would
     * register null under every key.
     */
    public void registerPushes()
    {
        try {
            this.registerPush("10001004", pushNotice);
            this.registerPush("196861", clientInfo);
            this.registerPush("10001002",forceLogout);
            this.registerPush("17826195",serverNotice);
            this.registerPush("196855",orderPush);
            this.registerPush("196857", tradePush);
            this.registerPush("196856", quotePush);
            this.registerPush("196860", fundPush);
            this.registerPush("196862", positionPush);
            this.registerPush("197109", settlementPush);
            	this.registerPush("131327", ack);
        } catch (Exception ex) {
            // Only printed, so init returns normally even when a push registration failed.
            ex.printStackTrace();
        }
    }

    /**
     * Same lazy creation, replace-on-duplicate and print-then-rethrow behaviour as
     * registerRequest, applied to the push table.
     */
    public void registerPush(String type, CommandHandler handler)
    {
        try {

            if (this.pushHandlers == null) {
                this.pushHandlers = new HashMap();
            }
            this.pushHandlers.put(type, handler);
        } catch (Exception ex) {
            ex.printStackTrace();
            throw ex;
        }
    }

    /**
     * Returns the live table, not a copy, so entries a caller adds or removes change the registry
     * itself. Returns null before the first registerRequest.
     */
    public HashMap getRequestHandlers()
    {
        return this.requestHandlers;
    }

    /**
     * Same as getRequestHandlers for the push table: the live map, or null until registerPush has
     * run once.
     */
    public HashMap getPushHandlers()
    {
        return this.pushHandlers;
    }
}
