/*
 * Draws a candlestick chart on top of the GridChart grid. setOHLCData only copies new data into
 * pendingData and marks it dirty. Each onDraw then runs refreshData, which moves the pending data
 * into ohlcData, fixes the start index, finds the high and low of the visible window, and rebuilds
 * the Y and X axis titles before the grid and the candles are painted. Scrolling moves startIndex
 * by whole sticks and pinching changes maxSticksNum by 3. Both broadcast an event through
 * notifyChartEvent, and onChartEvent replays such events from a linked chart.
 */
package com.calrafen.tas.fragment.chart.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import com.calrafen.tas.R;
import com.calrafen.tas.fragment.chart.ChartFragment;
import com.calrafen.tas.fragment.chart.model.CandleBase;
import com.calrafen.tas.global.GlobalApplication;
import com.taldevan.smaetrader.mobile_core.charts.view.GridChart;
import com.taldevan.smaetrader.mobile_core.utils.AppLog;

import java.util.ArrayList;
import java.util.List;

/**蜡烛线图*/
public class CandleStickChart extends GridChart{
	
	/**上涨蜡烛线边框色*/
	private int positiveStickBorderColor = 0xFFFF0000;
	/**开盘价等于收盘价时的十字星颜色*/
	private int crossStarColor = 0xFFCCCCCC;
	/**
	 * The list actually drawn. It is replaced only in syncPendingData, so data passed to
	 * setOHLCData shows up on the next draw.
	 */
	private List<Object> ohlcData;
	private int positiveStickFillColor = 0xFFFF0000;
	private int negativeStickBorderColor = 0xFF009900;
	private int negativeStickFillColor = 0xFF009900;
	/**缓存中间数据*/
	private List<Object> pendingData;
	/**显示的最大的Stick数量*/
	private int maxSticksNum;
	/**显示数据的值域最大值*/
	private double maxValue = 0.0;
	/**显示数据的值域最小值*/
	private double minValue = 0.0;
	/**数据是否有改变*/
	private boolean dataDirty = false;
	
	/**事件拖动代码*/
	private final int panEventCode = 0;
	/**缩放事件代码*/
	private final int zoomEventCode = 1;
	/**选择事件代码*/
	private final int selectEventCode = 2;
	
	private float lastTouchX = 0.0f;
	private float lastTouchY = 0.0f;
	
	public CandleStickChart(Context context){
		super(context);
	}
	public CandleStickChart(Context context, AttributeSet attrs){
		super(context, attrs);
	}
	public CandleStickChart(Context context, AttributeSet attrs, int defStyle){
		super(context, attrs, defStyle);
	}
	
	/**获取显示数据的最大值最小值*/
	protected void updateHighLow(){
		if(getOHLCData()==null)return;
		// Stops the window running past the end: with 100 candles and 30 sticks, upper is 70, so a
		// start of 80 becomes 70. When the data is no longer than the window, upper is 0 or less
		// and no clamp is applied.
		int startIndex=getStartIndex();
		int upper=getOHLCData().size()-this.maxSticksNum;
		if(startIndex>upper&&upper>0){//蜡烛线上限
			setStartIndex(upper);
			startIndex=getStartIndex();
		}
		// The first visible candle seeds maxValue and minValue. If the window is empty, the
		// previous range stays in place.
		for(int i=startIndex;i>=0&&i<getOHLCData().size()&&i<startIndex+this.maxSticksNum;++i){
			CandleBase cd=(CandleBase)getOHLCData().get(i);
			if(i==startIndex){
				maxValue=cd.getHigh();
				minValue=cd.getLow();
			}
			else{
				if(cd.getHigh()>maxValue){
					maxValue=cd.getHigh();
				}
				if(cd.getLow()<minValue){
					minValue=cd.getLow();
				}
			}
		}
	}
	/**更新坐标轴X标题*/
	protected void updateXAxisTitles(){
		List<String> list=new ArrayList<String>();
		if(getOHLCData()!=null&&getOHLCData().size()>0&&getStartIndex()>=0){
			// With 30 sticks and 5 longitudes, periodX is 6, giving labels at window indexes 0, 6,
			// 12, 18 and 24. The extra label below adds index 29.
			float periodX=this.maxSticksNum/getLongitudeNum();
			for(int i=0;i<getLongitudeNum();++i){
				int index=(int)Math.floor(i*periodX);
				if(index>this.maxSticksNum-1)index=this.maxSticksNum-1;
				if(getStartIndex()+index<getOHLCData().size()){
					list.add(((CandleBase)getOHLCData().get(getStartIndex()+index)).getTime());
				}
			}
			// The right-edge label is added only when the window is fully backed by data.
			if(getStartIndex()+this.maxSticksNum-1<getOHLCData().size()){
				list.add(((CandleBase)getOHLCData().get(getStartIndex()+this.maxSticksNum-1)).getTime());
			}
		}
		super.setAxisXTitles(list);
	}
	/**更新坐标轴Y标题*/
	protected void updateYAxisTitles(){
		List<String> list=new ArrayList<String>();
		// Works out to (max - min) / latitudeNum. With min 100, max 110 and 5 latitudes, the
		// titles are 100, 102, 104, 106 and 108, and the max title 110 is appended, giving
		// latitudeNum + 1 titles.
		double periodY=(maxValue-minValue)*10000/getLatitudeNum()/10000;
		
		for(int i=0;i<getLatitudeNum();++i){//每一行的数字
			double value=minValue+i*periodY;
			String s=getNumberFormat().format(value);
			
			// Left-pads with spaces so every title reaches getAxisYMaxTitleLength characters.
			while(s.length()<getAxisYMaxTitleLength()){
				s=new String(" ")+s;
			}
			
			list.add(s);
		}
		
		String maxValueStr=getNumberFormat().format(maxValue);
		while(maxValueStr.length()<getAxisYMaxTitleLength()){
			maxValueStr = new String(" ")+maxValueStr;
		}
		
		list.add(maxValueStr);
		super.setAxisYTitles(list);
		
		if(super.isAutoAxisYWidth()){
			//动态改变Y坐标长度
			if(super.getAxisYTitles()!=null){
				int size=super.getAxisYTitles().size();
				Paint paint=new Paint(); 
		        paint.setTextSize(getLatitudeFontSize());
				float length=0.0f; 
				for(int i=0;i<size;++i){
					// Each title is measured at the latitude font size plus 10 px, and the widest
					// one becomes the needed margin.
					float text=paint.measureText((String)super.getAxisYTitles().get(i))+10.0f;
					if(text>length)length=text;
				}
				
				// When the titles need more room than the last shared margin, this chart widens
				// its left margin and sends a pan event. Linked charts then adopt the margin
				// through updateYAxisWidth and setNotifyAxisMarginLeft.
				if(length>getNotifyAxisMarginLeft()){
					super.setAxisMarginLeft(length);
					notifyChartEvent(panEventCode,this);
				}
			}
		}
	}
	/**Y坐标对应的价格*/
	@Override
	public String getPriceLabel(Object obj){
		float y=Float.valueOf(super.getPriceLabel(obj)).floatValue();
		// The base value is used as a fraction of the visible range: 0.25 with min 100 and max 110
		// gives 102.5.
		double price=y*(maxValue-minValue)+minValue;
		return getNumberFormat().format(price);
	}
	/**底下Label时间*/
	@Override
	protected String getTimeLabel(Object obj){
		// indexAt returns an absolute data index, so a touch past the last candle yields an empty
		// label.
		int x=indexAt(obj);
		
		if(x<getOHLCData().size()){
			CandleBase s=(CandleBase)getOHLCData().get(x);
			return s.getTime();
		}
		else
		{
			return "";
		}
	}
	/**获取第几项数据,从0开始*/
	@Override
	public int indexAt(Object obj){
		float x = Float.valueOf(super.getAxisXRatio(obj));
		// Ratio 0.5 with 30 sticks and startIndex 70 gives 15, clamped into 0..29, and returns 85.
		int i=(int)Math.floor(x*this.maxSticksNum);
		
		if(i>=this.maxSticksNum)i=this.maxSticksNum-1;
		else if(i<0)i=0;
		
		return i+getStartIndex();
	}
	/**减少显示的Stick数量*/
	@Override
	protected boolean zoomOut(){
		boolean isDone=false;
		// Removes 3 sticks only while more than 10 remain, so the count bottoms out between 8 and
		// 10. For example, 11 becomes 8 and then stops.
		if(this.maxSticksNum>10){
			this.maxSticksNum-=3;
			isDone=true;
		}
		return isDone;
	}
	/**增加显示的Stick数量**/
	@Override
	protected boolean zoomIn(){
		// Adds 3 sticks unless the window is already within 3 of the data size. The increase is
		// undone if the sticks would shrink below 1 px wide.
		if(this.maxSticksNum>=getOHLCData().size()-3)return false;
		
		boolean done=false;
		int before=this.maxSticksNum;
		this.maxSticksNum+=3;
		if(getItemWidth()<1f){
			this.maxSticksNum=before;
		}
		else{
			done=true;
		}
		return done;
	}
	public int getSelectedIndex(){
		int index=0;
		if(super.getTouchPoint()!=null){
			// Same mapping as indexAt but relative to the window, with no startIndex added. It
			// returns 0 when there is no touch point.
			int idx=(int)Math.floor(Float.valueOf(super.getAxisXRatio(Float.valueOf(super.getTouchPoint().x)))*this.maxSticksNum);
			if(idx>=this.maxSticksNum){
				index=this.maxSticksNum-1;
			}
			else if(idx<0){
				index=0;
			}
			else
			{
				index=idx;
			}
		}
		
		return index;
	}
	/**将蜡烛线图绘制在Grid之上**/
	@Override
	protected void drawGrid(Canvas canvas){
		super.drawGrid(canvas);
		// Candles are painted after the grid so they sit on top of the grid lines.
		drawCandles(canvas);
	}
	@Override
	protected void onDraw(Canvas canvas){
		// Data and axis titles are refreshed first so that this frame's grid and candles use the
		// current range.
		refreshData();
		super.onDraw(canvas);
	}
	
	@Override
	protected float getItemWidth(){
		// For example, width 600, left margin 60 and right margin 10 give 520 px, which is 13 px
		// per stick at 40 sticks.
		return ((super.getWidth()-super.getAxisMarginLeft()-2*super.getAxisMarginRight()))/this.maxSticksNum;
	}
	@Override
	protected float getItemShowWidth(){
		// Leaves a 2 px gap per stick. drawCandles offsets each body by half of it, 1 px, to
		// center the body in its slot.
		return getItemWidth()-2;
	}
	@Override
	protected float getClickPosXOffset(){
		return getItemWidth()/2f;
	}
	
	@Override
	public boolean onScale(ScaleGestureDetector detector){
		boolean done=applyScale(detector);
		if(done){
			this.invalidate();
			notifyChartEvent(zoomEventCode,this);
		}
		return done;
	}
	/**缩放**/
	public boolean applyScale(ScaleGestureDetector detector){
		float preSpanX=detector.getPreviousSpan();
		float curSpanX=detector.getCurrentSpan();
		boolean done=false;
		// Changes smaller than 5 px are ignored. Fingers moving together call zoomIn, which shows
		// more sticks, and fingers spreading call zoomOut, which shows fewer.
		if(preSpanX>curSpanX+5){
			done=zoomIn();
			
		}
		else if(preSpanX<curSpanX-5){
			done=zoomOut();
			
		}
		return done;
	}
	
	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY){
		AppLog.debug("CandleStickChart","onScroll");
		boolean done=scrollByPixels(distanceX);
		if(done){
			// The distance is set only for the duration of the notify call, so listeners read it
			// through getTouchDistanceX. It is then reset to 0.
			super.setTouchDistanceX(distanceX);
			notifyChartEvent(panEventCode,this);
			super.setTouchDistanceX(0.0f);
		}
		return true;
	}
	@Override
	public void onChartEvent(int even,GridChart view){//监听触动产生的事件
		switch(even){
		case panEventCode:
			// A linked chart applies the same pixel shift, then takes the sender's left margin if
			// its own Y titles fit within it.
			float distanceX = view.getTouchDistanceX();
			scrollByPixels(distanceX);
			
			updateYAxisWidth(view.getAxisMarginLeft());
			
			setNotifyAxisMarginLeft(view.getAxisMarginLeft());
			break;
		case zoomEventCode:
			// Replays the sender's own gesture detector, so both charts change their stick count
			// by the same step.
			applyScale(view.getScaleGestureDetector());
			this.invalidate();
			break;
		}
	}
	
	//----------------------------------------------------------------------------Getters&&Setters
	public int getCrossStarColor(){
		return crossStarColor;
	}
	public int getMaxSticksNum(){
		return maxSticksNum;
	}
	public double getMaxValue(){
		return maxValue;
	}
	public double getMinValue(){
		return minValue;
	}
	public int getNegativeStickBorderColor(){
		return negativeStickBorderColor;
	}
	public int getNegativeStickFillColor(){
		return negativeStickFillColor;
	}
	public List<?> getOHLCData(){
		// Created lazily, so this getter never returns null.
		if(ohlcData==null){
			ohlcData=new ArrayList<Object>(); 
		}
		return ohlcData;
	}
	public int getPositiveStickBorderColor(){
		return positiveStickBorderColor;
	}
	public int getPositiveStickFillColor(){
		return positiveStickFillColor;
	}
	
	public void setCrossStarColor(int color){
		this.crossStarColor=color;
	}
	public void setMaxSticksNum(int num){
		this.maxSticksNum=num;
	}
	public void setMaxValue(double maxValue){
		this.maxValue=maxValue;
	}
	public void setMinValue(double minValue){
		this.minValue=minValue;
	}
	public void setNegativeStickBorderColor(int color){
		this.negativeStickBorderColor=color;
	}
	public void setNegativeStickFillColor(int color){
		this.negativeStickFillColor=color;
	}
	public void setOHLCData(List<?> data){
		if(pendingData==null)
			pendingData=new ArrayList<Object>();
		pendingData.clear();
		// Copies the elements, so later changes to the caller's list are not seen. A call with
		// null throws from addAll.
		pendingData.addAll(data);
		dataDirty=true; 
	}
	public void setPositiveStickBorderColor(int color){
		this.positiveStickBorderColor=color;
	}
	public void setPositiveStickFillColor(int color){
		this.positiveStickFillColor=color;
	}
	
	//--------------------------------------------------------------------------Help functions
	/**画蜡烛线*/
	protected void drawCandles(Canvas canvas){
		
		float width=getItemWidth();//Stick Total width + space
		float realWidth=getItemShowWidth();
		float deltaX=(width-realWidth)/2;
		// Starts after the left margin plus one right margin, matching the 2 * right margin that
		// getItemWidth subtracts.
		float initX=super.getAxisMarginLeft()+super.getAxisMarginRight();

		// Rising sticks use positiveStickBorderColor and falling sticks use
		// negativeStickFillColor.
		Paint pos=new Paint();
		pos.setColor(this.positiveStickBorderColor);
		pos.setStyle(Paint.Style.FILL);

		Paint neg=new Paint();
		neg.setColor(this.negativeStickFillColor);
		
		Paint cross=new Paint();
		// Theme 0 uses crossStarColor and theme 1 uses a resource color. Any other theme leaves
		// the Paint's default color.
		if(ChartFragment.getThemeMode()==0){
			cross.setColor(this.crossStarColor);
		}
		else if(ChartFragment.getThemeMode() == 1){
			cross.setColor(GlobalApplication.getInstance().getResources().getColor(R.color.tas_normal_textcolor));
		}
		
		if(getOHLCData()==null)return;//没有数据无法绘制
		int startIndex=getStartIndex();
		int upper=getOHLCData().size()-this.maxSticksNum;
		if(startIndex>upper&&upper>0){//蜡烛线上限
			setStartIndex(upper);
			startIndex=getStartIndex();
		}
		
		int num=startIndex;
		
		for(int i=num;i>=0&&i<getOHLCData().size()&&i<num+this.maxSticksNum;++i){
			
			CandleBase du=(CandleBase)getOHLCData().get(i);
			// The scale factors cancel to (value - min) / (max - min), which is flipped into
			// screen Y. With min 100, max 110, value 105, plot height 400 and top margin 10, this
			// gives 10 + 0.5 * 400 = 210.
			float openY=(float)((1-(du.getOpen()-minValue)*10000000/((maxValue-minValue)*10000)/1000)*(super.getHeight()-super.getAxisMarginBottom()-2*super.getAxisMarginTop())+super.getAxisMarginTop());
			float highY=(float)((1-(du.getHigh()-minValue)*10000000/((maxValue-minValue)*10000)/1000)*(super.getHeight()-super.getAxisMarginBottom()-2*super.getAxisMarginTop())+super.getAxisMarginTop());
			float lowY=(float)((1-(du.getLow()-minValue)*10000000/((maxValue-minValue)*10000)/1000)*(super.getHeight()-super.getAxisMarginBottom()-2*super.getAxisMarginTop())+super.getAxisMarginTop());
			float closeY=(float)((1-(du.getClose()-minValue)*10000000/((maxValue-minValue)*10000)/1000)*(super.getHeight()-super.getAxisMarginBottom()-2*super.getAxisMarginTop())+super.getAxisMarginTop());
			
			float x=initX+deltaX+(i-startIndex)*width;

			
			if(du.getOpen()<du.getClose())//上涨
			{
				// Bodies are drawn only when at least 2 px wide, so very narrow sticks show just
				// their wick.
				if(realWidth>=2){
					canvas.drawRect(x,closeY,x+realWidth,openY,pos);
				}
				// The rising wick is drawn in two pieces, above and below the body.
				canvas.drawLine(x+realWidth/2, highY, x+realWidth/2, closeY, pos);
				canvas.drawLine(x+realWidth/2, openY, x+realWidth/2, lowY, pos);
			}
			else if(du.getOpen()>du.getClose())//下降
			{
				if(realWidth>=2){
					canvas.drawRect(x,openY,x+realWidth,closeY,neg);
				}
				canvas.drawLine(x+realWidth/2, highY, x+realWidth/2, lowY, neg);//K线图里面的影线
			}
			else//开盘价等于收盘价
			{
				if(realWidth>=2){
					// Open equals close here, so closeY equals openY and this draws a flat line at
					// that price.
					canvas.drawLine(x,closeY,x+realWidth,openY,cross);
				}
				canvas.drawLine(x+realWidth/2, highY, x+realWidth/2, lowY, cross);
			}
		}
	}
	
	/**重新计算数据*/
	protected void refreshData(){
		// Syncing must come first because the clamp uses the new size. The high and low must be
		// known before the Y titles are built.
		syncPendingData();
		clampStartIndex();
		updateHighLow();
		updateYAxisTitles();
		updateXAxisTitles();
	}
	
	private void syncPendingData(){
		if(dataDirty){
			dataDirty=false;
			if(pendingData!=null){
				if(ohlcData==null){
					ohlcData=new ArrayList<Object>();
				}
				ohlcData.clear();
				ohlcData.addAll(pendingData);
			}
		}
	}
	
	private void clampStartIndex(){
		// Runs only while startIndex is negative. It jumps to the last full window (100 candles
		// and 30 sticks give 70), or, when the data does not exceed the window, starts at 0 and
		// shrinks the window to the data size.
		if(getStartIndex()<0){
			int upper=getOHLCData().size()-this.maxSticksNum;
			if(upper>0){
				setStartIndex(upper);
			}
			else if(getOHLCData().size()>0){
				setStartIndex(0);
				setMaxSticksNum(getOHLCData().size());
			}
		}
	}
	
	/**移动像素大小调整*/
	private boolean scrollByPixels(float pixels){
		boolean done=false;
		// 20 px with 13 px sticks rounds 1.54 to 2, so the start moves 2 sticks. Positive
		// distances move forward, and a shift that would pass size - maxSticksNum is rejected.
		int displacement=Math.round(pixels/getItemWidth());
		if(displacement!=0){
			int nextIndex=displacement+getStartIndex();
			if(nextIndex<=getOHLCData().size()-getMaxSticksNum()){
				setStartIndex(nextIndex);
				if(getStartIndex()<0)
					setStartIndex(0);
				this.invalidate();
				done=true;
			}
		}
		return done;
	}
	
	private void updateYAxisWidth(float AxisMarginLeft){
		
		if(super.isAutoAxisYWidth()){
			//动态改变Y坐标长度
			int size=super.getAxisYTitles().size();
			Paint paint=new Paint(); 
	        paint.setTextSize(getLatitudeFontSize());
			float length=0.0f; 
			for(int i=0;i<size;++i){
				float text=paint.measureText((String)super.getAxisYTitles().get(i))+10.0f;
				if(text>length)length=text;
			}
			
			// The margin is taken only when this chart's widest title fits inside it and it
			// differs from the current margin, so that only a real change triggers a redraw.
			if(length<AxisMarginLeft&&AxisMarginLeft!=super.getAxisMarginLeft()){
				super.setAxisMarginLeft(AxisMarginLeft);
				this.invalidate();
			}
		}
	}
}
