/*
 * Face-signing progress as read through getters: currProgress is a primitive int that reads 0 when
 * absent, and progressNodes lists the step nodes. Each node holds only a nested data record.
 */
package cn.valsaria.app.main.minepage.face.bean;

import java.util.List;

/**
 * 面签进度：当前步骤与各步骤节点
 */
public class FaceStepBean {

    private int currProgress;
    private List<ProgressNodesBean> progressNodes;

    public int getCurrProgress() {
        return currProgress;
    }

    public List<ProgressNodesBean> getProgressNodes() {
        return progressNodes;
    }

    public static class ProgressNodesBean {
        /**
         * Every field of a node sits inside data, so readers go through getData(), which returns
         * null when a node carries none.
         */
        private DataBean data;

        public DataBean getData() {
            return data;
        }

        /**
         * Per-step details: a url, plus contact and worktime strings, each paired with its own
         * name string for display.
         */
        public static class DataBean {
            private String url;
            private String contact;
            private String contactName;
            private String worktime;
            private String worktimeName;

            public String getUrl() {
                return url;
            }

            public String getContact() {
                return contact;
            }

            public String getContactName() {
                return contactName;
            }

            public String getWorktime() {
                return worktime;
            }

            public String getWorktimeName() {
                return worktimeName;
            }
        }
    }
}
