/*
 * Maps a numeric question-type code to its Chinese label, for example 1 gives single-choice
 * ("单选题") and 10 gives short-answer ("简答题").
 */
package cn.valsaria.app.main.homework.util;

public class TestTypeUtil {

    /**
     * Codes 1 to 7 and 10 to 12 have labels. Codes 8, 9 and any other value fall through the
     * switch and return null, so callers must handle null.
     */
    public static String getTestByType(int type) {
        String testType = null;
        switch (type) {
            case 1:
                testType = "单选题";
                break;
            case 2:
                testType = "多选题";

                break;
            case 3:
                testType = "判断题";

                break;
            case 4:
                testType = "填空题";

                break;
            case 5:
                testType = "排序题";
                break;
            case 6:
                testType = "匹配题";
                break;
            case 7:
                testType = "拖拽题";
                break;
            case 10:
                testType = "简答题";

                break;
            case 11:
                testType = "论述题";

                break;
            case 12:
                testType = "材料题";

                break;
        }

        return testType;
    }
}
