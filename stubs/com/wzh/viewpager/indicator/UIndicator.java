// Stand-in for UIndicator (com.wzh.viewpager.indicator), which the registry does not serve.
// A row of dots, one per page of the attached ViewPager, the current page's dot filled. With a
// looping adapter that tells its real page count (getRealCount()), the dots follow that count.
package com.wzh.viewpager.indicator;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

public class UIndicator extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float radius;
    private final float spacing;
    private ViewPager viewPager;
    private PagerAdapter adapter;
    private int count;
    private int current;

    private final DataSetObserver dataSetObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            update();
        }
    };

    private final ViewPager.SimpleOnPageChangeListener pageChangeListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            update();
        }
    };

    private final ViewPager.OnAdapterChangeListener adapterChangeListener = new ViewPager.OnAdapterChangeListener() {
        @Override
        public void onAdapterChanged(@NonNull ViewPager viewPager, @Nullable PagerAdapter oldAdapter, @Nullable PagerAdapter newAdapter) {
            observe(newAdapter);
            update();
        }
    };

    public UIndicator(Context context) {
        this(context, null);
    }

    public UIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The dot size, gap and colours are fixed: radius 3dp and gap 6dp, scaled by the display
        // density, with the current dot white and the others half-transparent white (0x80FFFFFF).
        // attrs is passed only to View, so any styling set on the indicator in XML has no effect
        // here, unlike UIndicator, whose dots are styled through its own XML attributes.
        float density = context.getResources().getDisplayMetrics().density;
        radius = 3 * density;
        spacing = 6 * density;
    }

    public void attachToViewPager(ViewPager viewPager) {
        if (this.viewPager != null) {
            this.viewPager.removeOnPageChangeListener(pageChangeListener);
            this.viewPager.removeOnAdapterChangeListener(adapterChangeListener);
        }
        this.viewPager = viewPager;
        viewPager.addOnPageChangeListener(pageChangeListener);
        viewPager.addOnAdapterChangeListener(adapterChangeListener);
        observe(viewPager.getAdapter());
        update();
    }

    private void observe(PagerAdapter newAdapter) {
        if (adapter != null) {
            adapter.unregisterDataSetObserver(dataSetObserver);
        }
        adapter = newAdapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(dataSetObserver);
        }
    }

    private void update() {
        int newCount = adapter == null ? 0 : realCount(adapter);
        current = newCount == 0 ? 0 : viewPager.getCurrentItem() % newCount;
        if (newCount != count) {
            count = newCount;
            requestLayout();
        }
        invalidate();
    }

    private static int realCount(PagerAdapter adapter) {
        try {
            return (Integer) adapter.getClass().getMethod("getRealCount").invoke(adapter);
        } catch (ReflectiveOperationException | ClassCastException e) {
            return adapter.getCount();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = (int) Math.ceil(count * 2 * radius + Math.max(0, count - 1) * spacing) + getPaddingLeft() + getPaddingRight();
        int height = (int) Math.ceil(2 * radius) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cy = getPaddingTop() + radius;
        for (int i = 0; i < count; i++) {
            float cx = getPaddingLeft() + radius + i * (2 * radius + spacing);
            paint.setColor(i == current ? Color.WHITE : 0x80FFFFFF);
            canvas.drawCircle(cx, cy, radius, paint);
        }
    }
}
