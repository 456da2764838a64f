/*
 * Shows a fixed list of ImageViews in a ViewPager, one per page. Each page object is the ImageView
 * itself, added to the container when created and removed when destroyed, so isViewFromObject can
 * compare by identity.
 */
package cn.valsaria.app.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.List;

/**
 * 引导页图片适配器
 */
public class GuideAdapter extends PagerAdapter {

    private List<ImageView> imageViews;

    public GuideAdapter(List<ImageView> imageViews) {
        this.imageViews = imageViews;
    }

    @Override
    public int getCount() {
        return imageViews.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView imageView = imageViews.get(position);
        // A view can have only one parent, so destroyItem must remove it before the same position
        // is instantiated again.
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
