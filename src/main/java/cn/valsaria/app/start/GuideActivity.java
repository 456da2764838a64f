/*
 * Shows a swipeable first-launch guide of four full-screen images in a ViewPager. The images are
 * built in code and handed to GuideAdapter. Tapping the last image records that the first launch
 * is done and moves on to MainActivity. The other lifecycle hooks required by BaseActivity are
 * left empty.
 */
package cn.valsaria.app.start;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import cn.valsaria.app.MainActivity;
import cn.valsaria.app.R;
import cn.valsaria.app.adapter.GuideAdapter;
import cn.valsaria.app.base.BaseActivity;
import cn.valsaria.app.utils.ConstantUtil;
import cn.valsaria.app.utils.SharedPreferenceUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 引导页
 */
public class GuideActivity extends BaseActivity {

    @BindView(R.id.vp_acGuide)
    ViewPager vpAcGuide;

    @Override
    protected int initContentView() {
        return R.layout.activity_guide;
    }

    @Override
    protected void initViewAndData() {
        List<ImageView> imgList = new ArrayList<>();
        // The order of this array is the page order, and the last entry is the page that finishes
        // the guide.
        int[] imgs = {R.drawable.iv_guide_one, R.drawable.iv_guide_two, R.drawable.iv_guide_three, R.drawable.iv_guide_four};
        for (int i = 0; i < imgs.length; i++) {
            ImageView imageView = new ImageView(this);
            imageView.setImageResource(imgs[i]);
            // FIT_XY stretches each image to fill the whole page and ignores its aspect ratio.
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            imgList.add(imageView);
            // Only the final page gets a click listener, so the earlier pages can only be swiped.
            if (i == imgs.length - 1) {
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Stores false under the isFirstLogin key through putNoClear, then calls
                        // openActivityAndCloseThis with MainActivity.
                        SharedPreferenceUtils.putNoClear(ConstantUtil.Is_First_Login, false);
                        openActivityAndCloseThis(MainActivity.class);
                    }
                });
            }
        }
        GuideAdapter guideAdapter = new GuideAdapter(imgList);
        vpAcGuide.setAdapter(guideAdapter);
    }

    @Override
    protected void initHttp() {

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void destroyResources() {

    }
}
