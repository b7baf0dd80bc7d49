// Stand-in for CheckView (cdflynn.android.library.checkview, not served): a view that draws a check
// mark in the theme's accent colour; check() strokes it in, uncheck() clears it.
package cdflynn.android.library.checkview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.util.AttributeSet;
import android.view.View;

public class CheckView extends View {

    private static final long CHECK_DURATION_MS = 300L;
    private static final float STROKE_WIDTH_DP = 4f;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mCheckPath = new Path();
    private final Path mDrawnPath = new Path();
    private final PathMeasure mPathMeasure = new PathMeasure();
    private ValueAnimator mAnimator;
    private float mProgress;

    public CheckView(Context context) {
        this(context, null);
    }

    public CheckView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CheckView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Only the theme's accent colour and a fixed 4dp stroke are used, and attrs goes only to
        // the superclass. Layout attributes such as checkView_strokeColor and
        // checkView_strokeWidth therefore have no effect in this stub, while the library's
        // CheckView reads them from the layout.
        TypedArray theme = context.obtainStyledAttributes(new int[]{android.R.attr.colorAccent});
        mPaint.setColor(theme.getColor(0, 0xFFFFFFFF));
        theme.recycle();
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mPaint.setStrokeJoin(Paint.Join.ROUND);
        mPaint.setStrokeWidth(STROKE_WIDTH_DP * getResources().getDisplayMetrics().density);
    }

    public void check() {
        cancelAnimation();
        mAnimator = ValueAnimator.ofFloat(0f, 1f);
        mAnimator.setDuration(CHECK_DURATION_MS);
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mProgress = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        mAnimator.start();
    }

    public void uncheck() {
        cancelAnimation();
        mProgress = 0f;
        invalidate();
    }

    private void cancelAnimation() {
        if (mAnimator != null) {
            mAnimator.cancel();
            mAnimator = null;
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // A tick inside the padded square: down to the bottom third, then up to the top right.
        float inset = mPaint.getStrokeWidth();
        float left = getPaddingLeft() + inset;
        float top = getPaddingTop() + inset;
        float width = w - getPaddingRight() - inset - left;
        float height = h - getPaddingBottom() - inset - top;
        mCheckPath.reset();
        mCheckPath.moveTo(left + width * 0.1f, top + height * 0.55f);
        mCheckPath.lineTo(left + width * 0.4f, top + height * 0.85f);
        mCheckPath.lineTo(left + width * 0.9f, top + height * 0.2f);
        mPathMeasure.setPath(mCheckPath, false);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mProgress <= 0f) {
            return;
        }
        mDrawnPath.reset();
        mPathMeasure.getSegment(0f, mPathMeasure.getLength() * mProgress, mDrawnPath, true);
        canvas.drawPath(mDrawnPath, mPaint);
    }
}
