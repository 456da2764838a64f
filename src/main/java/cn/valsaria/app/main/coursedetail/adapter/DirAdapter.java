/*
 * Renders a course's table of contents as a list in which at most one chapter group is expanded at
 * a time. setDirBeanList stores the full flat list in dirBeanList and opens group 1;
 * openOrCloseChapter then rebuilds dirBeanVisible, the rows actually shown, together with
 * backList, a background resource for each visible row at the same index. onBindViewHolder draws
 * each row by its type (1 chapter, 2 section, otherwise lesson) and wires two clicks: a top-level
 * row toggles its group, and a lesson row reports its media type, lesson id and URL through
 * DirItemClick.
 */
package cn.valsaria.app.main.coursedetail.adapter;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.valsaria.app.R;
import cn.valsaria.app.main.coursedetail.bean.DirBean;
import cn.valsaria.app.utils.LogUtil;
import cn.valsaria.app.utils.UIUtils;

import java.util.ArrayList;
import java.util.List;

public class DirAdapter extends RecyclerView.Adapter {

    /**
     * Full, unfiltered directory; setDirBeanList only ever appends to it.
     */
    private List<DirBean> dirBeanList = new ArrayList<>();
    /**
     * Rows currently displayed; getItemCount and onBindViewHolder index into this list.
     */
    private List<DirBean> dirBeanVisible = new ArrayList<>();
    private DirItemClick dirItemClick;
    /**
     * isOpen and localOpenChapter record whether a group is expanded and which groupId it is;
     * together they decide whether a repeat click collapses.
     */
    private boolean isOpen = false;
    private int localOpenChapter = -1;
    /**
     * Background resource ids parallel to dirBeanVisible; both are cleared and refilled together,
     * so the two lists always have the same size.
     */
    private List<Integer> backList = new ArrayList<>();
    /**
     * Holds the same groupId as localOpenChapter while a group is open, but is reset to -1 on
     * collapse; onBindViewHolder uses it to pick the expand icon.
     */
    private int whichOpenChapter = -1;


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new DirViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_viewholder_course_dir, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if(holder instanceof DirViewHolder){
            DirViewHolder dirViewHolder = (DirViewHolder) holder;
            DirBean dirBean = dirBeanVisible.get(position);
            int type = dirBean.getType();
            // The expired flag of the first visible row governs every row's color and click
            // handling.
            boolean isGuoQi = dirBeanVisible.get(0).isGuoQi();
            //ivDownUp分别有上下和关闭两种图片
            if(whichOpenChapter==position+1){
                dirViewHolder.ivDownUp.setImageResource(R.drawable.iv_close_down);
            }else{
                dirViewHolder.ivDownUp.setImageResource(R.drawable.iv_open_down);
            }
            //判断是否学完
            if(dirBean.isFinish()){
                dirViewHolder.imageFinish.setVisibility(View.VISIBLE);
            }else {
                dirViewHolder.imageFinish.setVisibility(View.GONE);
            }

            if(type==1){//章标题
                dirViewHolder.relativeLayout_chapter.setVisibility(View.VISIBLE);
                dirViewHolder.linear_video.setVisibility(View.GONE);
                dirViewHolder.tv_chapter.setText(dirBean.getName());
                // Chapter rows get a 10dp top margin; the other branches reset it to 0 because a
                // reused holder keeps its layout params.
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) dirViewHolder.relative_parent.getLayoutParams();
                params.setMargins(0, UIUtils.dip2px(10f),0,0);
                dirViewHolder.relative_parent.setLayoutParams(params);
            }else if(type==2){//节标题
                dirViewHolder.relativeLayout_chapter.setVisibility(View.GONE);
                dirViewHolder.linear_video.setVisibility(View.VISIBLE);
                dirViewHolder.linear_time.setVisibility(View.GONE);
                dirViewHolder.courseName_video.setText(dirBean.getName());
                dirViewHolder.courseName_video.setTextColor(Color.parseColor("#666666"));
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) dirViewHolder.relative_parent.getLayoutParams();
                params.setMargins(0, 0,0,0);
                dirViewHolder.relative_parent.setLayoutParams(params);
            }else{//视频
                dirViewHolder.relativeLayout_chapter.setVisibility(View.GONE);
                dirViewHolder.linear_video.setVisibility(View.VISIBLE);
                dirViewHolder.linear_time.setVisibility(View.VISIBLE);
                dirViewHolder.courseName_video.setText(dirBean.getName());
                // Expired courses grey out every lesson name; for recorded lessons of a course
                // that has not expired, the name is greyed only when no video is present.
                if(isGuoQi){
                    dirViewHolder.courseName_video.setTextColor(Color.parseColor("#CCCCCC"));
                }else{
                    dirViewHolder.courseName_video.setTextColor(Color.parseColor("#666666"));
                }
                // Types 1 to 5 set a label, a time and a color; any other value leaves the label
                // and time as a reused row last had them.
                int videoType = dirBean.getVideoType();
                if(videoType == 1) {//直播
                    dirViewHolder.tv_online.setText("直播");
                    dirViewHolder.tv_time.setText(dirBean.getVideoTime());
                    dirViewHolder.tv_online.setTextColor(UIUtils.getContext().getResources().getColor(R.color.online_color));
                }
                else if(videoType == 2) {//录播
                    if(!isGuoQi){
                        if(dirBean.isHaveVideo()){
                            dirViewHolder.courseName_video.setTextColor(Color.parseColor("#666666"));
                        }else{
                            dirViewHolder.courseName_video.setTextColor(Color.parseColor("#CCCCCC"));
                        }
                    }
                    dirViewHolder.tv_online.setText("录播");
                    dirViewHolder.tv_time.setText(dirBean.getVideoTime());
                    dirViewHolder.tv_online.setTextColor(UIUtils.getContext().getResources().getColor(R.color.luBo_color));
                }
               else if(videoType == 3) {//回放
                    dirViewHolder.tv_online.setText("回放");
                    dirViewHolder.tv_time.setText(dirBean.getVideoTime());
                    dirViewHolder.tv_online.setTextColor(UIUtils.getContext().getResources().getColor(R.color.colorPrimary));
                }
               else if(videoType == 4) {//音频
                    dirViewHolder.tv_online.setText("音频");
                    dirViewHolder.tv_time.setText(dirBean.getVideoTime());
                    dirViewHolder.tv_online.setTextColor(UIUtils.getContext().getResources().getColor(R.color.color_purple));
                }
                else if(videoType == 5) {//PDF
                    dirViewHolder.tv_online.setText("PDF");
                    dirViewHolder.tv_time.setText(dirBean.getVideoTime());
                    dirViewHolder.tv_online.setTextColor(UIUtils.getContext().getResources().getColor(R.color.color_pdf));

                }
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) dirViewHolder.relative_parent.getLayoutParams();
                params.setMargins(0, 0,0,0);
                dirViewHolder.relative_parent.setLayoutParams(params);
            }

            //根据page设置不同的padding
            int PAGE = dirBean.getPageNum();
            // The indent grows by 15dp per level below the first: pageNum 1 gives 0, and pageNum 3
            // gives 30dp.
            int padding = UIUtils.dip2px(15f)*(PAGE-1);
            dirViewHolder.linear_video.setPadding(padding, 0, 0, 0);

            int groupId = dirBean.getGroupId();
            int pageNum = dirBean.getPageNum();
            // Only rows with pageNum 1 toggle a group, passing their groupId; deeper rows ignore
            // this click.
            dirViewHolder.relative_parent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(pageNum==1){
                        openOrCloseChapter(groupId);
                    }
                }
            });

            dirViewHolder.relative_parent.setBackgroundResource(backList.get(position));
            LogUtil.i1("position:"+position+",resource:"+backList.get(position));

            // videoType, lessonId and videoUrl are captured at bind time and passed to the
            // callback on click.
            String lessonId = dirBean.getLessonId();
            int videoType = dirBean.getVideoType();
            String videoUrl = dirBean.getVideoUrl();
            dirViewHolder.linear_video.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only type 3 rows react: expiry is checked first, then a recorded lesson
                    // without video, and only otherwise is the callback invoked, and only if one
                    // has been set.
                    if(type==3){
                        if(isGuoQi){
                            UIUtils.showToast("课程已过期");
                        }else if(dirBean.getVideoType()==2&&!dirBean.isHaveVideo()){
                            UIUtils.showToast("暂无视频");
                        }else{
                            if(dirItemClick!=null){
                                dirItemClick.setDirItemClickListener(videoType, lessonId, videoUrl);
                            }
                        }
                    }
                }
            });


        }
    }

    @Override
    public int getItemCount() {
        // Hidden children of collapsed groups are absent from dirBeanVisible, so they are not
        // counted.
        return dirBeanVisible.size();
    }

    class DirViewHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.relative_parent)
        RelativeLayout relative_parent;
        @BindView(R.id.linear_video)
        RelativeLayout linear_video;
        @BindView(R.id.name_courseDirAdapter)
        TextView courseName_video;
        @BindView(R.id.linear_time)
        LinearLayout linear_time;
        @BindView(R.id.tvOnline_courseDirAdapter)
        TextView tv_online;
        @BindView(R.id.tvTime_courseDirAdapter)
        TextView tv_time;
        @BindView(R.id.relative_chapter)
        RelativeLayout relativeLayout_chapter;
        @BindView(R.id.chapter_courseDirAdapter)
        TextView tv_chapter;
        @BindView(R.id.ivDownUp_courseDirAdapter)
        ImageView ivDownUp;
        @BindView(R.id.imageFinish_dirAdapter)
        ImageView imageFinish;

        public DirViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }

    }

    public void setDirItemClick(DirItemClick dirItemClick) {
        this.dirItemClick = dirItemClick;
    }

    public void setDirBeanList(List<DirBean> dirBeanList) {
        // Appends rather than replaces, then opens group 1; if group 1 is already open from an
        // earlier call, this call closes it instead.
        this.dirBeanList.addAll(dirBeanList);
        openOrCloseChapter(1);
    }

    /**
     * 根据传入的章数字，打开或者关闭该数字下的所有子类
     * @param chapterNum
     */
    private void openOrCloseChapter(int chapterNum) {
        // Both lists are rebuilt from scratch on every toggle, and notifyDataSetChanged then
        // redraws the whole list.
        dirBeanVisible.clear();
        backList.clear();
        if(isOpen){//已经有章打开了
            if(chapterNum==localOpenChapter){//点击已经点开的章
                closeAllChapter();
                whichOpenChapter=-1;
            }else{//点击别的章，关闭本章
                // Opening another group closes the current one implicitly, because the visible
                // list was cleared above.
                openChapter(chapterNum);
            }
        }else{//没有章打开，打开本章
            openChapter(chapterNum);
        }
        notifyDataSetChanged();
    }

    private void closeAllChapter() {
        for(DirBean dirBean:dirBeanList){
            if(dirBean.getType()==1){
                dirBeanVisible.add(dirBean);
                backList.add(R.drawable.shape_dir_item_both);
            }
        }
        LogUtil.i1("both:"+R.drawable.shape_dir_item_both+",top:"+R.drawable.shape_dir_item_top+",bottom:"+R.drawable.shape_dir_item_bottom);
        LogUtil.i1(backList.toString());
        isOpen = false;
    }

    /**
     * 向dirBeanVisible list中添加指定groupId的元素
     * @param groupId
     */
    private void openChapter(int groupId) {
        // num counts the rows of the target group; endNumPosition counts the type 1 rows of other
        // groups seen before the first target row, which is the index where the group starts in
        // dirBeanVisible.
        int num = 0;
        int endNumPosition = 0;
        boolean flagPause = true;//用于索引直到找到目标groupId
        for(DirBean dirBean:dirBeanList){
            // Rows of other groups are shown only if they are type 1, that is, the headers of
            // collapsed chapters.
            if(dirBean.getGroupId()!=groupId){
                if(dirBean.getType()==1){
                    if(flagPause){
                        endNumPosition++;
                    }
                    dirBeanVisible.add(dirBean);
                    backList.add(R.drawable.shape_dir_item_both);
                }

            }else{
                flagPause = false;
                dirBeanVisible.add(dirBean);
                // The group's first row gets the top shape and the rest get white.
                if(num==0){
                    backList.add(R.drawable.shape_dir_item_top);
                }else{
                    backList.add(R.color.white);
                }
                num++;
            }
        }
        // Trace: headers A(g1) and B(g2), a section and a lesson of g2, then header C(g3); opening
        // 2 gives endNumPosition 1 and num 3, so index 3 (the lesson) gets the bottom shape,
        // giving both, top, white, bottom, both. This holds only when the group's rows are
        // contiguous in dirBeanList. On an empty list the index would be -1, which this check
        // skips.
        if(endNumPosition+num-1>=0){
            backList.set(endNumPosition+num-1, R.drawable.shape_dir_item_bottom);
        }
        isOpen = true;
        localOpenChapter = groupId;
        whichOpenChapter = groupId;
    }



    /**
     * Callback for lesson clicks, receiving the row's videoType, lessonId and videoUrl.
     */
    public interface DirItemClick{
        void setDirItemClickListener(int videoType, String lessonId, String videoUrl);
    }



}
