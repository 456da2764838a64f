/*
 * Holds one chapter of the downloadable list: a chapter name plus its items, each with a type,
 * ids, a file address and a checked flag. Every field is read through getters only, except
 * onChecked, which is the one value that can change after the object is filled.
 */
package cn.valsaria.app.main.studypage.download.bean;

import java.util.List;

/**
 * 可下载列表的一个章节
 */
public class DownLoadSelectBean {
    private String parentName;
    private List<ListBean> list;

    public String getParentName() {
        return parentName;
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private int type;//1 视频 2 讲义 3 音频 4 pdf
        private String name;
        private String videoId;//视频为vid，其他为讲义id
        private String lessonId;
        private String url;//讲义、音频、pdf的文件地址
        /**
         * Starts as false; setOnChecked is the only setter in this file.
         */
        private boolean onChecked;

        public int getType() {
            return type;
        }

        public String getName() {
            return name;
        }

        public String getVideoId() {
            return videoId;
        }

        public String getLessonId() {
            return lessonId;
        }

        public String getUrl() {
            return url;
        }

        public boolean isOnChecked() {
            return onChecked;
        }

        public void setOnChecked(boolean onChecked) {
            this.onChecked = onChecked;
        }
    }
}
