/*
 * Declares a Retrofit service in which every method sends one HTTP POST to a path relative to the
 * Retrofit base URL. Each method returns a cold RxJava Flowable that makes the call only when
 * subscribed. Each reply is parsed into a BaseBean holding an endpoint-specific payload, wrapped
 * in Retrofit's Result, so HTTP and I/O failures arrive as Result values rather than as stream
 * errors. Most methods send a caller-built Map as the JSON-style body; a few send no body or a
 * MultipartBody. The interface holds no state and enforces no call order; sequences such as
 * preorder, buildorder, then complateorder are left to callers.
 */
package cn.valsaria.app.http.network;

import cn.valsaria.app.base.BaseBean;
import cn.valsaria.app.bean.AfterAssessBean;
import cn.valsaria.app.bean.AppUpdateBean;
import cn.valsaria.app.bean.HomeworkBean;
import cn.valsaria.app.bean.NoneAfterAssessBean;
import cn.valsaria.app.bean.OnlineIsLoginBean;
import cn.valsaria.app.main.coursedetail.bean.CourseDetailDirBean;
import cn.valsaria.app.main.coursedetail.bean.CourseSureBean;
import cn.valsaria.app.main.coursedetail.bean.CreateCourseOrderBean;
import cn.valsaria.app.main.coursepage.bean.CourseCenterBean;
import cn.valsaria.app.main.coursepage.bean.SlidingData;
import cn.valsaria.app.main.homepage.bean.GoodTeacherBean;
import cn.valsaria.app.main.homepage.bean.HomePageBean;
import cn.valsaria.app.main.homepage.bean.OnlineBean;
import cn.valsaria.app.main.homepage.bean.TeacherDetailBean;
import cn.valsaria.app.main.homework.bean.FuJianBean;
import cn.valsaria.app.main.homework.bean.HomeworkDetailBean;
import cn.valsaria.app.main.homework.bean.HomeworkResultBean;
import cn.valsaria.app.main.homework.bean.SubmitResultBean;
import cn.valsaria.app.main.minepage.bean.FaceBean;
import cn.valsaria.app.main.minepage.face.bean.FaceMoneyBean;
import cn.valsaria.app.main.minepage.face.bean.FaceStepBean;
import cn.valsaria.app.main.minepage.face.bean.FaceSurePriceBean;
import cn.valsaria.app.main.minepage.specialty.bean.SpecialtyBean;
import cn.valsaria.app.main.minepage.year_pay.bean.PayYearInfoBean;
import cn.valsaria.app.main.studypage.bean.StudyBean;
import cn.valsaria.app.main.videoplay.bean.LiveOrAgoDetailBean;
import cn.valsaria.app.main.videoplay.videoago.bean.DirListBean;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

import retrofit2.adapter.rxjava2.Result;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Retrofit generates the implementation from these annotations at runtime, so each method's path
 * string and generic return type are its whole contract: changing a path changes the endpoint hit,
 * and changing the payload type changes how the converter parses the reply.
 */
public interface ApiServiceCYX {
    /**
     * 首页数据
     *
     * @return
     */
    @POST("index/queryIndex")
    Flowable<Result<BaseBean<HomePageBean>>> homePage();//首页数据

    /**
     * 优秀教师列表
     *
     * @return
     */
    @POST("index/queryTeacherList")
    Flowable<Result<BaseBean<GoodTeacherBean>>> moreGoodTeacher(@Body Map<String, Object> map);// pageNo

    /**
     * 优秀老师点击查看详情（顶部所有课程）
     *
     * @param map //type 1查看全部  2 教师点进来
     * @return
     */
    @POST("index/queryTeacherDetail")
    Flowable<Result<BaseBean<TeacherDetailBean>>> teacherDetail(@Body Map<String, Object> map);

    /**
     * 所有的
     *
     * @param map
     * @return
     */
    @POST("index/queryLiveCourseList")
    Flowable<Result<BaseBean<OnlineBean>>> onlineList(@Body Map<String, Object> map);

    /**
     * The caller supplies the whole body map, so the key names the server expects are decided at
     * the call site, not here.
     */
    @POST("course/selectLiveCourse")
    Flowable<Result<BaseBean<OnlineIsLoginBean>>> onlineIsLogin(@Body Map<String, Object> map);

    /**
     * 学习规划
     *
     * @return
     */
    @POST("study/queryStudy")
    Flowable<Result<BaseBean<List<StudyBean>>>> studyList();

    /**
     * 课程列表
     *
     * @param map searchWord  page  rows
     * @return
     */
    @POST("courseList/list")
    Flowable<Result<BaseBean<CourseCenterBean>>> coursePage(@Body Map<String, Object> map);

    /**
     * typeTree
     *
     * @return
     */
    @POST("courseList/typeTree")
    Flowable<Result<BaseBean<List<SlidingData>>>> courseSliding();

    /**
     * courseDetails/findLessonTree
     *
     * @param map
     * @return
     */
    @POST("courseDetails/findLessonTree")
    Flowable<Result<BaseBean<CourseDetailDirBean>>> courseDetailDir(@Body Map<String, Object> map);

    /**
     * courseDetails/findLessonList
     * 展开后的列表
     *
     * @param map
     * @return
     */
    @POST("courseDetails/findLessonList")
    Flowable<Result<BaseBean<List<DirListBean>>>> dirList(@Body Map<String, Object> map);

    /**
     * courseDetails/lessonDetails
     *
     * @param map
     * @return
     */
    @POST("courseDetails/lessonDetails")
    Flowable<Result<BaseBean<LiveOrAgoDetailBean>>> liveOrAgoDetail(@Body Map<String, Object> map);

    /**
     * Unlike the map-based methods, the caller must build the complete multipart body, including
     * every part and its name, before calling; the reply's data is read as a plain String.
     */
    @POST("file/singnature")
    Flowable<Result<BaseBean<String>>> uploadAuto(@Body MultipartBody body);

    /**
     * @param map † courseId endTime studyTime courseKnowledgeId
     * @return
     */
    @POST("user/study/lesson/watchvideo")
    Flowable<Result<BaseBean<String>>> submitVideoLearnTime(@Body Map<String, Object> map);

    /**
     * @param map id
     * @return
     */
    @POST("user/study/lesson/queryevatemplate")
    Flowable<Result<BaseBean<NoneAfterAssessBean>>> getAfterAssess(@Body Map<String, Object> map);

    /**
     * @param map †courseId id subject survey
     * @return
     */
    @POST("user/study/lesson/evaluate")
    Flowable<Result<BaseBean<String>>> submitAfterAssess(@Body Map<String, Object> map);

    /**
     * @param map †courseId
     * @return
     */
    @POST("user/study/lesson/evadetail")
    Flowable<Result<BaseBean<AfterAssessBean>>> submitGetAfterAssess(@Body Map<String, Object> map);


    /**
     * 订单创建
     *
     * @param map
     * @return
     */
    @POST("user/order/buildorder")
    Flowable<Result<BaseBean<CreateCourseOrderBean>>> buildCourseOrder(@Body Map<String, Object> map);

    /**
     * order/preorder
     *
     * @param map
     * @return
     */
    @POST("user/order/preorder")
    Flowable<Result<BaseBean<CourseSureBean>>> getCourseSureData(@Body Map<String, Object> map);

    /**
     * user/order/buildorder
     * user/order/preorder
     * 支付完成以后的请求
     * user/order/complateorder
     */
    @POST("user/order/complateorder")
    Flowable<Result<BaseBean<Object>>> finishCourseBuy(@Body Map<String, Object> map);

    /**
     * user/order/buildorder
     * user/order/preorder
     * user/order/complateorder
     * user/order/wechatcheckpayment
     */
    @POST("user/order/wechatcheckpayment")
    Flowable<Result<BaseBean<Object>>> isPaySuccess(@Body Map<String, Object> map);

    /**
     * Sends a POST with no body and parses the payload into PayYearInfoBean.
     */
    @POST("user/order/rechargepage_byacademicyear")
    Flowable<Result<BaseBean<PayYearInfoBean>>> getYearPayInfo();

    /**
     * The reply's data is kept as a raw String, so any structure inside it must be parsed by the
     * caller.
     */
    @POST("user/order/pay_start")
    Flowable<Result<BaseBean<String>>> getYearPayStartInfo(@Body Map<String, Object> map);

    /**
     * Sends a POST with no body; the payload is a JSON array read as a list of strings.
     */
    @POST("study/getNotification")
    Flowable<Result<BaseBean<List<String>>>> getNoticeBook();

    /**
     * 专业提子库
     *
     * @return
     */
    @POST("personal/myProfessional")
    Flowable<Result<BaseBean<SpecialtyBean>>> getSpecialty();

    /**
     * 刷脸
     */
    @POST("user/aliface/gettoken")
    Flowable<Result<BaseBean<FaceBean>>> getFaceToken();

    /**
     * The result payload is a String rather than a bean, so callers interpret it themselves.
     */
    @POST("user/aliface/get_realpersoninfo")
    Flowable<Result<BaseBean<String>>> getFaceResult(@Body Map<String, Object> map);

    /**
     * The payload is read as a boxed Integer, so callers compare an object value rather than a
     * primitive.
     */
    @POST("study/get_facesign_status")
    Flowable<Result<BaseBean<Integer>>> getFaceState();

    /**
     * Sends no body; progress is parsed into FaceStepBean.
     */
    @POST("study/get_facesign_progress")
    Flowable<Result<BaseBean<FaceStepBean>>> getFaceStep();

    //家长承诺书
    @POST("study/save_facesignnote")
    Flowable<Result<BaseBean<Boolean>>> saceFaceNotice(@Body Map<String, Object> map);

    /**
     * This method and getFacePriceInfo2 hit different paths and parse into different beans, so
     * they are not interchangeable.
     */
    @POST("study/get_academicyear_price")
    Flowable<Result<BaseBean<FaceSurePriceBean>>> getFacePriceInfo();

    /**
     * Reads the academicyear_money endpoint into FaceMoneyBean.
     */
    @POST("study/get_academicyear_money")
    Flowable<Result<BaseBean<FaceMoneyBean>>> getFacePriceInfo2();

    /**
     * The reply's data is a boxed Integer, whatever keys the caller put in the map.
     */
    @POST("study/payMoney")
    Flowable<Result<BaseBean<Integer>>> payFace(@Body Map<String, Object> map);

    /**
     * app更新
     *
     * @param
     * @return
     */
    @POST("app/version")
    Flowable<Result<BaseBean<AppUpdateBean>>> getAppUpdate();


    //页面 fileQues fileAnswer
    @POST("user/homework/previewQuesFile")
    Flowable<Result<BaseBean<List<FuJianBean>>>> getFuJianList(@Body Map<String, Object> map);


/**
 * 作业接口
 */
@POST("user/homework/list")
Flowable<Result<BaseBean<List<HomeworkBean>>>> homeworkList(@Body Map<String, Object> map);

    /**
     * Shares HomeworkDetailBean with trainDetailList, so one parsing model serves both the
     * homework and training detail screens.
     */
    @POST("user/homework/info")
    Flowable<Result<BaseBean<HomeworkDetailBean>>> homeworkDetailList(@Body Map<String, Object> map);

    //上传答案并且批改
    @POST("user/homework/submit")
    Flowable<Result<BaseBean<SubmitResultBean>>> homeworkSubmit(@Body Map<String, Object> map);

    //  user/homework/answers
    @POST("user/homework/answers")
    Flowable<Result<BaseBean<HomeworkResultBean>>> homeworkAnswerResult(@Body Map<String, Object> map);

    /**
     * 练习接口
     */
    @POST("user/train/list")
    Flowable<Result<BaseBean<List<HomeworkBean>>>> trainList(@Body Map<String, Object> map);

    /**
     * Mirrors homeworkDetailList but posts under user/train, returning the same bean type.
     */
    @POST("user/train/info")
    Flowable<Result<BaseBean<HomeworkDetailBean>>> trainDetailList(@Body Map<String, Object> map);

    //上传答案并且批改
    @POST("user/train/submit")
    Flowable<Result<BaseBean<SubmitResultBean>>> trainSubmit(@Body Map<String, Object> map);

    /**
     * Same payload type as homeworkAnswerResult, differing only in the user/train path.
     */
    @POST("user/train/answers")
    Flowable<Result<BaseBean<HomeworkResultBean>>> trainAnswerResult(@Body Map<String, Object> map);

}
