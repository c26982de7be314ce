/*
 * Shows a bitmap under a fixed crop frame, lets the user pan it with one finger and pinch-zoom it
 * with two, and grabs the framed region as a new bitmap. setImage stores the image size and
 * requests layout, and onLayout then fits the image with a fresh matrix. onTouchEvent edits
 * imageMatrix relative to savedMatrix, a snapshot taken when each gesture starts. captureCropArea
 * reads the screen through the window's drawing cache, so it returns whatever is drawn under the
 * frame.
 */
package com.dornemex.zhihuiji.ui.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dornemex.zhihuiji.R;

import java.lang.ref.SoftReference;

public class CropView extends FrameLayout{

	private ImageView imageView;
	private RelativeLayout cropFrame;
	private RelativeLayout cropFrameMask;
	private TextView cancelButton;
	private TextView confirmButton;
	private int imageWidth;
	private int imageHeight;
	private int cropWidth;
	private int cropHeight;
	DialogActionListener cropButtonListener;

	/**
	 * imageMatrix is the matrix currently shown; savedMatrix is the copy taken at gesture start,
	 * and each move is applied to it afresh.
	 */
	Matrix imageMatrix = new Matrix();
	Matrix savedMatrix = new Matrix();
	int touchMode = NONE;
	PointF startPoint = new PointF();
	PointF midPoint = new PointF();
	float oldDist = 1f;

	private static final int NONE = 0;
	private static final int DRAG = 1;
	private static final int ZOOM_IN = 2;

	public CropView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews();
		cancelButton.setOnClickListener(new CropViewSecondaryClickListener(this));
		confirmButton.setOnClickListener(new CropViewPrimaryClickListener(this));
	}
	
	/**
	 * 获取两点之间的距离
	 * 
	 * @param event
	 * @return
	 */
	private static float spacing(MotionEvent event) {
		// Uses pointers 0 and 1, so it must only be called while two pointers are down; for
		// example, (0,0) and (30,40) give 50.
		float x = event.getX(0) - event.getX(1);
		float y = event.getY(0) - event.getY(1);
		return (float) Math.sqrt(x * x + y * y);
	}
	
	/**
	 * 初始化界面控件
	 */
	private void initViews(){
		LayoutInflater inflater = LayoutInflater.from(getContext());
		View layout = inflater.inflate(R.layout.zhj_view_crop_pic, this);
		imageView = (ImageView) layout.findViewById(R.id.cropImageView);
		cropFrame = (RelativeLayout) layout.findViewById(R.id.cropFrame);
		cropFrameMask = (RelativeLayout) layout.findViewById(R.id.cropFrameMask);
		cancelButton = (TextView) layout.findViewById(R.id.cropCancelButton);
		confirmButton = (TextView) layout.findViewById(R.id.cropConfirmButton);
	}
	
	/**
	 * 根据设定的裁剪区域大小更新框体尺寸
	 */
	private void updateLayoutParams(){
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(cropWidth, cropHeight);
		cropFrame.setLayoutParams(layoutParams);
		layoutParams = new LinearLayout.LayoutParams(cropWidth, cropHeight);
		cropFrameMask.setLayoutParams(layoutParams);
	}
	
	/**
	 * 获取裁剪出来的图片
	 * @return
	 */
	public final Bitmap captureCropArea(Activity activity){
		Rect rect = new Rect();
		activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);// 状态栏高度
		// The top of the visible display frame is taken as the status bar height and added to the
		// capture's y offset.
		int statusBarHeight = rect.top;
		int context = getResources().getDimensionPixelSize(R.dimen.zhj_crop_view_draw_margin);
		View dView = activity.getWindow().getDecorView();
		dView.setDrawingCacheEnabled(true);
		dView.buildDrawingCache();
		// The capture is inset by the margin on every side; for example, a margin of 4 and a
		// 300x300 frame give a 292x292 bitmap. createBitmap throws if this rectangle reaches
		// outside the cached bitmap.
		Bitmap b2 = Bitmap.createBitmap(dView.getDrawingCache(), context,
				statusBarHeight + getTop() + cropFrame.getTop() + context,
				cropFrame.getWidth() - context * 2,
				cropFrame.getHeight() - context * 2);
		return b2;
	}

	/**
	 * 清空图片
	 */
	public final void clearImage() {
		imageView.setImageBitmap(null);
		// After this, imageView stays null until setImage looks it up again.
		imageView = null;
	}

	/**
	 * 设置裁剪区域大小
	 * @param width 单位像素
	 * @param height 单位像素
	 */
	public final void setCropSize(int width, int height) {
		this.cropWidth = width;
		this.cropHeight = height;
		updateLayoutParams();
	}

	/**
	 * 设置图片源
	 * @param bitmap
	 * @param width
	 * @param height
	 */
	public final void setImage(SoftReference<Bitmap> bitmap, int width, int height) {
		// A missing, collected or recycled bitmap is ignored, and the previous image stays.
		if (bitmap == null || bitmap.get() == null
				|| bitmap.get().isRecycled()) {
			return;
		}
		if (null == imageView) {
			imageView = (ImageView) findViewById(R.id.cropImageView);
		}
		this.imageWidth = width;
		this.imageHeight = height;
		imageView.setImageBitmap(bitmap.get());
		requestLayout();
	}
	
	@Override
	protected void onLayout(boolean changed, int l, int t,
			int r, int b) {
		super.onLayout(changed, l, t, r, b);
		// A zero width means no image has been set yet, so layout leaves the matrix alone.
		if (imageWidth == 0) return;
		// 按宽高中较大的比例缩放图片
		int screenWidth = getResources().getDisplayMetrics().widthPixels;
		int screenHeight = getHeight();
		
		float scale = screenWidth / (float)imageWidth;
		float scale1 = screenWidth / (float)imageHeight;
		// Keeps the larger of the two ratios; for example, a screen width of 1080 with a 540x1080
		// image gives 2 and 1, so the scale is 2.
		if (!(scale > scale1)) {
			scale = scale1;
		} 
		// 缩放比例为0时不缩放
		if (scale == 0) {
			scale = 1;
		}
		// Every layout pass rebuilds the matrix from scratch, so any pan or zoom done so far is
		// replaced.
		Matrix m = new Matrix();
		m.setScale(scale, scale);
		m.postTranslate((screenWidth - imageHeight * scale) / 2, (screenHeight - imageWidth * scale) / 2);
		imageMatrix.set(m);
		imageView.setImageMatrix(m);
	}
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		setMeasuredDimension(View.MeasureSpec.getSize(widthMeasureSpec),
				View.MeasureSpec.getSize(heightMeasureSpec));
	}

	/**
	 * 处理放大缩小拖拽事件
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// ACTION_MASK strips the pointer index bits so that secondary pointer events match
		// ACTION_POINTER_DOWN and ACTION_POINTER_UP.
		switch (event.getAction() & MotionEvent.ACTION_MASK) {
		case MotionEvent.ACTION_DOWN:
			savedMatrix.set(imageMatrix);
			startPoint.set(event.getX(), event.getY());
			touchMode = DRAG;
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_POINTER_UP:
			// Lifting any finger ends the gesture; a remaining finger does nothing until the next
			// ACTION_DOWN.
			touchMode = NONE;
			break;
		case MotionEvent.ACTION_POINTER_DOWN:
			oldDist = spacing(event);
			// When the pointers are under 10 pixels apart the pinch is not started, which keeps
			// oldDist from being near zero when it later divides.
			if (spacing(event) > 10f) {
				savedMatrix.set(imageMatrix);
				midPoint.set(
						(event.getX(0) + event.getX(1)) / 2,
						(event.getY(0) + event.getY(1)) / 2
						);
				touchMode = ZOOM_IN;
			}
			break;
		case MotionEvent.ACTION_MOVE:
			if (touchMode == DRAG) {
				// Resetting to savedMatrix first makes the offset the total since ACTION_DOWN
				// rather than a sum of per-event steps.
				imageMatrix.set(savedMatrix);
				imageMatrix.postTranslate(
						event.getX() - startPoint.x, 
						event.getY() - startPoint.y
						);
			} else if (touchMode == ZOOM_IN) {
				float newDist = spacing(event);
				if (newDist > 10f) {
					imageMatrix.set(savedMatrix);
					// The scale is relative to the starting spread; for example, an oldDist of 100
					// and a newDist of 150 give 1.5 about the starting midpoint.
					float scale = newDist / oldDist;
					imageMatrix.postScale(scale, scale, midPoint.x, midPoint.y);
				}
			}
			break;
		}
		// 重新设置MATRIX
		if (imageView != null) {
			imageView.setImageMatrix(imageMatrix);
		}
		
		// Returning true claims the whole gesture, so later move and up events arrive here.
		return true;
	}

	/**
	 * 设置按钮监听事件
	 */
	public void setOnCropButtonClickListener(DialogActionListener listener){
		cropButtonListener = listener;
	}
}
