package cn.valsaria.app.main.homework.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A paper: its top-level questions in display order.
 */
public class HomeworkDetailBean {
    private List<HomeworkDetail> list;

    public List<HomeworkDetail> getList() {
        return list;
    }

    /**
     * One question. The same object is shared by the activity's list and the page showing it, so
     * answers written by a page are read by the answer card. Answers: types 1 and 3 an option
     * name, 2 option names joined ("AC"), 4 and 5 a JSON array of TianKongBean whose rightAnswer
     * holds the text, 10 and 11 plain text. Type 6 lists its items in rightAnswer as TianKongBean
     * {optionName, rightAnswer, content}; type 12 has its sub-questions in outs and its material
     * (content, fileUrl, score) in material.
     */
    public static class HomeworkDetail implements Serializable {
        private String id;
        private int type;
        private String content;
        private String score;
        private String realScore;
        private int status;
        private String selectAnswer;
        private String rightAnswer;
        private String explain;
        private String comment;
        private String fileUrl;
        private String questionIndex;
        private List<OptionsOutsBean> optionsOuts;
        private List<HomeworkDetail> outs;
        private HomeworkDetail material;
        private List<FuJianBean> files;
        private boolean requestFuJian;
        private int jumpChildPosition = -1;

        public String getId() {
            return id;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getScore() {
            return score;
        }

        public void setScore(String score) {
            this.score = score;
        }

        public String getRealScore() {
            return realScore;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getSelectAnswer() {
            return selectAnswer;
        }

        public void setSelectAnswer(String selectAnswer) {
            this.selectAnswer = selectAnswer;
        }

        public String getRightAnswer() {
            return rightAnswer;
        }

        public void setRightAnswer(String rightAnswer) {
            this.rightAnswer = rightAnswer;
        }

        public String getExplain() {
            return explain;
        }

        public void setExplain(String explain) {
            this.explain = explain;
        }

        public String getComment() {
            return comment;
        }

        public String getFileUrl() {
            return fileUrl;
        }

        public String getQuestionIndex() {
            return questionIndex;
        }

        public void setQuestionIndex(String questionIndex) {
            this.questionIndex = questionIndex;
        }

        public List<OptionsOutsBean> getOptionsOuts() {
            return optionsOuts;
        }

        public void setOptionsOuts(List<OptionsOutsBean> optionsOuts) {
            this.optionsOuts = optionsOuts;
        }

        public List<HomeworkDetail> getOuts() {
            return outs;
        }

        public HomeworkDetail getMaterial() {
            return material;
        }

        public List<FuJianBean> getFiles() {
            return files;
        }

        public void setFiles(List<FuJianBean> files) {
            this.files = files;
        }

        public boolean isRequestFuJian() {
            return requestFuJian;
        }

        public void setRequestFuJian(boolean requestFuJian) {
            this.requestFuJian = requestFuJian;
        }

        public int getJumpChildPosition() {
            return jumpChildPosition;
        }

        public void setJumpChildPosition(int jumpChildPosition) {
            this.jumpChildPosition = jumpChildPosition;
        }

        public static class OptionsOutsBean implements Serializable {
            private String optionName;
            private String content;

            public String getOptionName() {
                return optionName;
            }

            public String getContent() {
                return content;
            }
        }
    }
}
