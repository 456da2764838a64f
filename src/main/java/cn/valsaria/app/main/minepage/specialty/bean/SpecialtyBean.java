/*
 * Describes a student's major in three nested levels: the major with its credit totals, a list of
 * course periods, and within each period a list of courses. Credit values are BigDecimal so they
 * stay exact, while counts and codes are primitive ints that read 0 when absent. Every field is
 * read-only through getters, so derived figures, such as credits still needed, must be computed by
 * the caller from these values.
 */
package cn.valsaria.app.main.minepage.specialty.bean;

import java.math.BigDecimal;
import java.util.List;

/**
 * 我的专业：学分统计与各学期选课
 */
public class SpecialtyBean {

    private String name;
    /**
     * Each credit figure is its own field. None is computed from the others here; for example,
     * obtainScore is not summed from the period values.
     */
    private BigDecimal graduateLowestScore;
    private BigDecimal chooseScore;
    private BigDecimal obtainScore;
    private BigDecimal courseScore;
    private BigDecimal totalCertPoint;
    private BigDecimal repeatPoint;
    /**
     * An int count that reads 0 when absent.
     */
    private int proTotal;
    private List<CoursePeriodListBean> coursePeriodList;

    public String getName() {
        return name;
    }

    public BigDecimal getGraduateLowestScore() {
        return graduateLowestScore;
    }

    public BigDecimal getChooseScore() {
        return chooseScore;
    }

    public BigDecimal getObtainScore() {
        return obtainScore;
    }

    public BigDecimal getCourseScore() {
        return courseScore;
    }

    public BigDecimal getTotalCertPoint() {
        return totalCertPoint;
    }

    public BigDecimal getRepeatPoint() {
        return repeatPoint;
    }

    public int getProTotal() {
        return proTotal;
    }

    public List<CoursePeriodListBean> getCoursePeriodList() {
        return coursePeriodList;
    }

    /**
     * One period: obligatoryCount and totalCount are course counts, and chooseScore, obtainScore
     * and miniScore are that period's credit figures. Any of the BigDecimal fields can be null
     * when absent.
     */
    public static class CoursePeriodListBean {
        private String name;
        private int obligatoryCount;
        private int totalCount;
        private BigDecimal chooseScore;
        private BigDecimal obtainScore;
        private BigDecimal miniScore;
        private List<CourseClassListBean> courseClassList;

        public String getName() {
            return name;
        }

        public int getObligatoryCount() {
            return obligatoryCount;
        }

        public int getTotalCount() {
            return totalCount;
        }

        public BigDecimal getChooseScore() {
            return chooseScore;
        }

        public BigDecimal getObtainScore() {
            return obtainScore;
        }

        public BigDecimal getMiniScore() {
            return miniScore;
        }

        public List<CourseClassListBean> getCourseClassList() {
            return courseClassList;
        }

        /**
         * One course in a period: a url, the course name, curriculaTime and closeTime as plain
         * strings, a BigDecimal courseScore, and the int codes courseType and status, which this
         * class does not interpret.
         */
        public static class CourseClassListBean {
            private String url;
            private String courseName;
            private String curriculaTime;
            private String closeTime;
            private int courseType;
            private BigDecimal courseScore;
            private int status;

            public String getUrl() {
                return url;
            }

            public String getCourseName() {
                return courseName;
            }

            public String getCurriculaTime() {
                return curriculaTime;
            }

            public String getCloseTime() {
                return closeTime;
            }

            public int getCourseType() {
                return courseType;
            }

            public BigDecimal getCourseScore() {
                return courseScore;
            }

            public int getStatus() {
                return status;
            }
        }
    }
}
