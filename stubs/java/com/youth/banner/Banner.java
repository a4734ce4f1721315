// Stand-in for com.youth.banner.Banner (banner 1.4.x, obfuscated members): a ViewPager over the images that
// turns to the next page every g ms. f = banner style, H = image loader, w = images, q = count, g = delay.
package com.youth.banner;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.List;

public class Banner extends FrameLayout {
    /**
     * The banner style f is never read here, so the pages always show images alone, unlike the
     * library's Banner, where the style decides which indicator or title views are drawn over the
     * images.
     */
    public int f;
    public com.youth.banner.loader.a H;
    public List w;
    public int q;
    public int g = 2000;
    public final ViewPager pager;
    public ViewPager.OnPageChangeListener listener;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final Runnable turn = new Runnable() {
        @Override
        public void run() {
            if (q > 1) {
                // Going from the last page back to index 0 here scrolls over every page in
                // between, unlike the library's Banner, which adds a copy page at each end so that
                // the wrap-around takes one step.
                pager.setCurrentItem((pager.getCurrentItem() + 1) % q);
            }
            handler.postDelayed(this, g);
        }
    };

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager(context);
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** setBannerAnimation */
    public Banner a(Class<? extends ViewPager.PageTransformer> transformer) {
        try {
            pager.setPageTransformer(true, transformer.newInstance());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return this;
    }

    /** setIndicatorGravity: this stand-in draws no indicator. */
    public Banner b(int gravity) {
        return this;
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        this.listener = listener;
        pager.addOnPageChangeListener(listener);
    }

    /** start */
    public Banner d() {
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return q;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView imageView = new ImageView(getContext());
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                H.a(getContext(), w.get(position), imageView);
                container.addView(imageView);
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        if (listener != null) {
            listener.onPageSelected(0); // the library reports its first page on start
        }
        handler.removeCallbacks(turn);
        handler.postDelayed(turn, g);
        return this;
    }
}
