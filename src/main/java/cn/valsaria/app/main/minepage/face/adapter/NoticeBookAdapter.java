/*
 * Pages through a fixed list of ImageView objects in a pager. Each view is added to the container
 * when its page is created and removed when the page is destroyed, and the view itself serves as
 * the page key checked in isViewFromObject.
 */
package cn.valsaria.app.main.minepage.face.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.List;

/**
 * 通知书图片翻页
 */
public class NoticeBookAdapter extends PagerAdapter {

    private List<ImageView> imageViews;

    public NoticeBookAdapter(List<ImageView> imageViews) {
        this.imageViews = imageViews;
    }

    @Override
    public int getCount() {
        // A null list yields zero pages instead of a crash.
        return imageViews == null ? 0 : imageViews.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // An ImageView can have only one parent, so destroyItem must remove it before the pager
        // asks for this position again.
        ImageView imageView = imageViews.get(position);
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
