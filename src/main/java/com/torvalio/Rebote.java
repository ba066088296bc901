/*
 * Rebote draws an animation: a logo bouncing up and down in the upper half of the view, and a
 * sphere that cycles through seven frames while sliding right along a green strip just below the
 * middle, wrapping back to the left edge. The first onDraw call, marked by contador1 still being
 * 0, scales every bitmap from the view's size at that moment. Each later call draws one frame,
 * moves both sprites, then posts r through the Handler so invalidate triggers the next onDraw.
 */
package com.torvalio;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.os.Handler;
import android.util.AttributeSet;
import android.widget.ImageView;

public class Rebote extends ImageView{

	/**
	 * y starts at -1, so the first frame draws the logo at y = 1 after adding yVelocity.
	 */
	int x=-1, y=-1,abajo=getHeight(),ys, contador1=0, contador_x,muevex,muevey;
	private int yVelocity=2;
	Bitmap logo2;
	Bitmap logo1;
	Bitmap esfera1=BitmapFactory.decodeResource(getResources(), R.drawable.esfera1);
	Bitmap esfera2=BitmapFactory.decodeResource(getResources(), R.drawable.esfera2);
	Bitmap esfera3=BitmapFactory.decodeResource(getResources(), R.drawable.esfera3);
	Bitmap esfera4=BitmapFactory.decodeResource(getResources(), R.drawable.esfera4);
	Bitmap esfera5=BitmapFactory.decodeResource(getResources(), R.drawable.esfera5);
	Bitmap esfera6=BitmapFactory.decodeResource(getResources(), R.drawable.esfera6);
	Bitmap esfera7=BitmapFactory.decodeResource(getResources(), R.drawable.esfera7);
	Bitmap esferaa1,esferaa2,esferaa3,esferaa4,esferaa5,esferaa6,esferaa7;
	
	int xi1,xf1,yi1,yf1,xi2,xf2,yi2,yf2,xi3,xf3,yi3,yf3,xi4,xf4,yi4,yf4,xi5,xf5,yi5,yf5,tolerancia = 1;

	/**
	 * Delay in milliseconds before the next frame is drawn.
	 */
	private final int FRAME_RATE = 1;
	Paint paint = new Paint();
	private Handler h;
	private Runnable r;
	private Context mContext;


	/**
	 * r only calls invalidate; onDraw reposts it after every frame, which keeps the loop running.
	 */
	public Rebote(Context context, AttributeSet attrs) {
		super(context, attrs);

		// Redraws the view on each tick
		r = new Runnable() {
			@Override
			public void run() {
				invalidate();
			}
		};
		mContext = context;
		h = new Handler();
		

	}


	@Override
	protected void onDraw(Canvas canvas) {
		logo1 = BitmapFactory.decodeResource(getResources(), R.drawable.logo);

		if(contador1==0){
			// Integer division runs first: a height of 1000 gives 1000/100*50 = 500, a square
			// logo. ys of 3% of width gives 21 px spheres on a 720-wide view.
			logo2 = getResizedBitmap(logo1,getHeight()/100*50,getHeight()/100*50);	
			ys=getWidth()*3/100;
			esferaa1= getResizedBitmap(esfera1,ys,ys);	
			esferaa2= getResizedBitmap(esfera2,ys,ys);		
			esferaa3= getResizedBitmap(esfera3,ys,ys);		
			esferaa4= getResizedBitmap(esfera4,ys,ys);		
			esferaa5= getResizedBitmap(esfera5,ys,ys);		
			esferaa6= getResizedBitmap(esfera6,ys,ys);		
			esferaa7= getResizedBitmap(esfera7,ys,ys);	
			muevex=0;
			// The strip starts at height/2 + 5, so the sphere sits one pixel inside it.
			muevey=(getHeight()/2)+6;
			contador_x=0;
			xi1 =0;			yi1 = getHeight()/2;
			xf1=x;			yf1 = getHeight()/2+esferaa1.getHeight()+tolerancia;
			
			xi2 = xf1;		yi2 = yf1;
			xf2 = xf1+esferaa1.getHeight(); yf2 = getHeight();
			
		}
		contador1=1;
		paint.setColor(Color.rgb(34,177,76));
		// With height 1000 and 21 px spheres, the strip covers y 505 to 528.
		canvas.drawRect(0, getHeight()/2+5, getWidth(), getHeight()/2+esferaa1.getWidth()+7, paint);
		// contador_x picks frame 0..6 and goes back to 0 after the seventh, so the sphere advances
		// one frame per draw.
		if(contador_x==0){
			canvas.drawBitmap(esferaa1,muevex, muevey, null);			
			contador_x++;
		}else{
			if(contador_x==1){
				canvas.drawBitmap(esferaa2,muevex, muevey, null);	
				contador_x++;
			}else{
				if(contador_x==2){
					canvas.drawBitmap(esferaa3,muevex, muevey, null);	
					contador_x++;
				}else{
					if(contador_x==3){
						canvas.drawBitmap(esferaa4,muevex, muevey, null);	
						contador_x++;
					}else{
						if(contador_x==4){
							canvas.drawBitmap(esferaa5,muevex, muevey, null);	
							contador_x++;
						}else{
							if(contador_x==5){
								canvas.drawBitmap(esferaa6,muevex, muevey, null);	
								contador_x++;
							}else{
								if(contador_x==6){
									canvas.drawBitmap(esferaa7,muevex, muevey, null);	
									contador_x=0;
								}
							}
						}
					}
				}
			}
		}
				
		muevex+=3;
		// Wrapping only happens once the left edge is past the view width, so the sphere fully
		// leaves on the right first.
		if (muevex>getWidth()){
			muevex=0;
		}
			
				
		x = getWidth()/2 - logo2.getWidth()/2;
		y += yVelocity;

		// The step that crosses a bound is still drawn; only the next step goes the other way.
		if ((y > (getHeight()/2 - logo2.getHeight())) || (y < 0)){
			yVelocity *= -1;
		}	


		canvas.drawBitmap(logo2, x, y, null);			



		// FRAME_RATE is 1 ms, so how fast drawing runs sets the real frame rate.
		h.postDelayed(r, FRAME_RATE);
	}


	/**
	 * Height and width scale independently, so the result is exactly newWidth by newHeight,
	 * stretched if the ratios differ.
	 */
	public Bitmap getResizedBitmap(Bitmap bm, int newHeight, int newWidth) { 
		int width = bm.getWidth(); 
		int height = bm.getHeight(); 
		float scaleWidth = ((float) newWidth ) / width; 
		float scaleHeight = ((float) newHeight ) / height; 
		// CREATE A MATRIX FOR THE MANIPULATION 
		Matrix matrix = new Matrix(); 
		// RESIZE THE BIT MAP
		matrix.postScale(scaleWidth, scaleHeight); 

		// "RECREATE" THE NEW BITMAP 
		return Bitmap.createBitmap( bm, 0, 0, width, height, matrix, false); 
	} 


}
