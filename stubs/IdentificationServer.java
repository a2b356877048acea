// Stand-in for the app's identification (sign-in) server, which can't be had here: a plain stand-in
// that hands out tokens and points every service type at the stand-ins on this machine.
package stubs;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.Map;
import java.util.UUID;

import javax.imageio.ImageIO;

final class IdentificationServer extends Stubs.Http {
	private static final int[] SERVICE_TYPES = { 9, 25, 26, 27, 28, 29, 30 };
	private final SecureRandom random = new SecureRandom();

	IdentificationServer(Stubs stubs) throws IOException {
		super(stubs, "/");
	}

	@Override
	void answer(HttpExchange ex, String name, Map<String, String> query, String body) throws IOException {
		JsonObject req = Stubs.object(body);
		JsonObject reply = new JsonObject();
		if ("GetValidCode".equals(name)) {
			reply.addProperty("Image", captcha(String.format("%04d", random.nextInt(10000))));
		} else if ("Authentication".equals(name)) {
			String terminal = Stubs.str(req.getAsJsonObject("Identity"), "TerminalId");
			if (terminal.isEmpty() || Stubs.str(req, "Password").isEmpty()) {
				reply.addProperty("IsSuccess", "false");
				reply.addProperty("ReturnCode", "1");
			} else if (barred(terminal)) {
				reply.addProperty("IsSuccess", "false");
				reply.addProperty("ReturnCode", "2");
			} else {
				String token = UUID.randomUUID().toString();
				stubs.tokens.add(token);
				String provider = Stubs.str(req, "ServiceProvider");
				JsonArray addresses = new JsonArray();
				for (int type : SERVICE_TYPES) {
					JsonArray without = stubs.data.getAsJsonArray("withoutServiceTypes"); // optional: types this server hands out no address for
					if (without != null && without.contains(new com.google.gson.JsonPrimitive(type))) continue;
					JsonObject a = new JsonObject();
					a.addProperty("Group", "1");
					a.addProperty("LastModify", Stubs.jsonDate(System.currentTimeMillis()));
					a.addProperty("Max", "1000");
					a.addProperty("Online", String.valueOf(stubs.tokens.size()));
					a.addProperty("ProductContractCollection", Stubs.str(req, "ProductContractId"));
					a.addProperty("ServiceProvider", provider.isEmpty() ? "0" : provider);
					a.addProperty("ServiceTypeId", String.valueOf(type));
					a.addProperty("State", "0");
					a.addProperty("Uri", Stubs.HOST + ":" + stubs.portOf(type));
					a.addProperty("UserOnlines", String.valueOf(stubs.tokens.size()));
					addresses.add(a);
				}
				reply.addProperty("IsSuccess", "true");
				reply.addProperty("Token", token);
				reply.add("ServiceAddresses", addresses);
			}
		} else if ("TerminalDispatch".equals(name)) {
			reply.addProperty("ReturnCode", stubs.tokens.contains(Stubs.str(req, "Token")) ? "0" : "6");
		} else {
			Stubs.send(ex, 404, "{}");
			return;
		}
		Stubs.send(ex, 200, reply.toString());
	}

	/** Terminals the identification server turns away (stubs-data.json "barredTerminals"). */
	private boolean barred(String terminal) {
		JsonArray barred = stubs.data.getAsJsonArray("barredTerminals");
		return barred != null && barred.contains(new com.google.gson.JsonPrimitive(terminal));
	}

	/** Segments a..g lit for each digit (seven-segment, so no fonts are needed). */
	private static final int[] SEGMENTS = { 0x3F, 0x06, 0x5B, 0x4F, 0x66, 0x6D, 0x7D, 0x07, 0x7F, 0x6F };

	/** The code drawn as a PNG, Base64. */
	private static String captcha(String code) throws IOException {
		BufferedImage img = new BufferedImage(80, 30, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = img.createGraphics();
		g.setColor(Color.WHITE);
		g.fillRect(0, 0, 80, 30);
		g.setColor(Color.DARK_GRAY);
		for (int i = 0; i < code.length(); i++) {
			int x = 8 + i * 18, bits = SEGMENTS[code.charAt(i) - '0'];
			int[][] seg = { { x, 4, 10, 2 }, { x + 10, 4, 2, 11 }, { x + 10, 15, 2, 11 }, { x, 24, 10, 2 }, { x - 2, 15, 2, 11 },
					{ x - 2, 4, 2, 11 }, { x, 14, 10, 2 } };
			for (int k = 0; k < 7; k++) if ((bits >> k & 1) != 0) g.fillRect(seg[k][0], seg[k][1], seg[k][2], seg[k][3]);
		}
		g.dispose();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ImageIO.write(img, "png", out);
		return Base64.getEncoder().encodeToString(out.toByteArray());
	}
}
