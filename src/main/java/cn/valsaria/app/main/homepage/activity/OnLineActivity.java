/*
 * Hosts two OnlineFragment pages in a NoScrollViewPager, switched only through a radio group
 * rather than by swiping. The fragment list is built once in initViewAndData, and its order must
 * match the page indexes used in the radio listener. The back image, bound through the generated
 * binding, finishes the activity. initHttp and destroyResources are empty, as this screen starts
 * no requests and holds nothing to release.
 */
package cn.valsaria.app.main.homepage.activity;

import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.OnClick;

import cn.valsaria.app.R;
import cn.valsaria.app.adapter.MainPagerAdapter;
import cn.valsaria.app.base.BaseActivity;
import cn.valsaria.app.main.homepage.fragment.OnlineFragment;
import cn.valsaria.app.view.NoScrollViewPager;

import java.util.ArrayList;

public class OnLineActivity extends BaseActivity {

    @BindView(R.id.rg_onLineActivity)
    RadioGroup radioGroup;
    @BindView(R.id.viewPager_onLineActivity)
    NoScrollViewPager viewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int initContentView() {
        return R.layout.activity_on_line;
    }

    @Override
    protected void initViewAndData() {
        // The pager adapter is built once from the two fragments, in the order given by
        // getFragmentList.
        viewPager.setAdapter(new MainPagerAdapter(getSupportFragmentManager(), getFragmentList()));
    }
    @Override
    protected void initHttp() {

    }

    @Override
    protected void destroyResources() {

    }

    @Override
    protected void initListener() {
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, @IdRes int i) {
                // Each radio id maps to a fixed pager index, 0 or 1; any other checked id leaves
                // the page unchanged.
                switch (i){
                    case R.id.rb_answered_onLineActivity:
                        viewPager.setCurrentItem(0);
                        break;
                    case R.id.rb_noAnswer_onLineActivity:
                        viewPager.setCurrentItem(1);
                        break;
                }
            }
        });
    }

    @OnClick({R.id.iv_back_onLineActivity})
    public void click(View view){
        switch (view.getId()){
            // Only the back image is routed here, and it closes the screen.
            case R.id.iv_back_onLineActivity:
                finish();
                break;
        }
    }



    /**
     * 直播页面列表：type 1 与 type 2 两个直播Fragment
     */
    private ArrayList<Fragment> getFragmentList() {
        // List order sets pager order: type 1 sits at index 0 and type 2 at index 1, matching the
        // radio mapping.
        ArrayList<Fragment> fragments = new ArrayList<>();
        OnlineFragment onlineFragment_today = new OnlineFragment();
        Bundle bundle_today=new Bundle();
        bundle_today.putInt("type",1);
        onlineFragment_today.setArguments(bundle_today);
        OnlineFragment onlineFragment_ago = new OnlineFragment();
        Bundle bundle_ago=new Bundle();
        bundle_ago.putInt("type",2);
        onlineFragment_ago.setArguments(bundle_ago);
        // Added in this order so the type 1 fragment is the first page shown.
        fragments.add(onlineFragment_today);
          fragments.add(onlineFragment_ago);
        return fragments;
    }

}
