/*
 * Supplies each banner page's view. createView inflates the page and keeps its image view, and
 * onBind loads that slide's image into it with course_placeholder through GlideUtil.setImageAngle.
 */
package cn.valsaria.app.main.homepage.viewhoder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import cn.valsaria.app.R;
import cn.valsaria.app.main.homepage.bean.HomePageBean;
import cn.valsaria.app.utils.GlideUtil;

import com.zhouwei.mzbanner.holder.MZViewHolder;

/**
 * 首页轮播图的一页
 */
public class BannerViewHolder implements MZViewHolder<HomePageBean.BannerListBean> {
    private ImageView imageView;

    @Override
    public View createView(Context context) {
        // Inflated with a null parent, so layout params from the item layout's root are not
        // applied.
        View view = LayoutInflater.from(context).inflate(R.layout.item_banner_home, null);
        // onBind writes into this field, so createView must run first on the same holder.
        imageView = view.findViewById(R.id.iv_banner_home);
        return view;
    }

    @Override
    public void onBind(Context context, int position, HomePageBean.BannerListBean data) {
        GlideUtil.setImageAngle(imageView, data.getImgUrl(), R.drawable.course_placeholder, 5);
    }
}
