/*
 * Static wrappers that build request parameters and pass them to the shared ApiServiceCYX instance
 * for the home page, course catalogue, teacher, study, homework and practice, assessment, face
 * verification, upload and payment calls. Each method copies its arguments into a new HashMap
 * under the keys the service expects, calls one service method, and returns that Flowable with
 * subscribeOn(io()) and observeOn(mainThread()) applied. Callers subscribe and receive the Result
 * on the Android main thread, while the request itself runs on the RxJava io scheduler. The only
 * state shared between calls is the service instance; every map is local to its call.
 */
package cn.valsaria.app.http.network;

import android.text.TextUtils;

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
import cn.valsaria.app.main.homework.bean.SubmitBean;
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
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

import retrofit2.adapter.rxjava2.Result;

import static io.reactivex.schedulers.Schedulers.io;

/**
 * Description:公共服务类,首页、课程、学习
 */
public class BaseApiServiceHelperCYX {

    /**
     * Fetched once, when the class is loaded, from the RetrofitAPIManager singleton, and reused by
     * every method below, so all of these requests go through that manager's configuration.
     */
    private static final ApiServiceCYX apiService = RetrofitAPIManager.getInstance().getApiServiceCYX();

    /**
     * Takes no parameters; like every method here, it moves work to io() with subscribeOn and
     * delivers the Result on the main thread with observeOn, so subscribers can update views
     * directly.
     */
    public static Flowable<Result<BaseBean<HomePageBean>>> requestHomePage() {
        return apiService.homePage().subscribeOn(io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Paging values always go in the map; sort and both price bounds use a negative value to mean
     * "leave this filter out". Example: page=1, rows=10, sort=-1, floorPrice=0, ceilingPrice=-1,
     * firstCodeList=null gives the map {page:"1", rows:"10", floorPrice:"0"}.
     */
    public static Flowable<Result<BaseBean<CourseCenterBean>>> requestCoursePage(int page, int rows, int sort, int floorPrice, int ceilingPrice, String[] firstCodeList) {
        Map<String, Object> map = new HashMap<>();
        // Integers are turned into strings by concatenation, so 3 becomes "3"; the later
        // assessment and payment methods instead store boxed Integers.
        map.put("page", "" + page);
        map.put("rows", "" + rows);
        // The check is >= 0, so zero is a real value that gets sent, for example a floor price of
        // 0.
        if (sort >= 0) {
            map.put("sort", "" + sort);
        }
        if (floorPrice >= 0) {
            map.put("floorPrice", "" + floorPrice);
        }
        if (ceilingPrice >= 0) {
            map.put("ceilingPrice", "" + ceilingPrice);
        }
        // The array reference itself is stored rather than joined into a string; a null array
        // leaves the key out, while an empty array is still sent.
        if (firstCodeList != null) {
            map.put("firstCodeList", firstCodeList);
        }

        return apiService.coursePage(map).subscribeOn(io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public static Flowable<Result<BaseBean<List<SlidingData>>>> requestCourseSliding() {
        return apiService.courseSliding().subscribeOn(io())
                .observeOn(AndroidSchedulers.mainThread());
    }


    /**
     * All three arguments are required and sent as strings, and unlike requestCoursePage there is
     * no negative-means-omit rule.
     */
    public static Flowable<Result<BaseBean<OnlineBean>>> requestOnlineList(int page, int rows, int type) {
        Map<String, Object> map = new HashMap<>();
        map.put("page", "" + page);
        map.put("rows", "" + rows);
        map.put("type", "" + type);
        return apiService.onlineList(map).subscribeOn(io())
                .observeOn(AndroidSchedulers.mainThread());
    }


    public static Flowable<Result<BaseBean<GoodTeacherBean>>> requestMoreGoodTeacherList(int page, int rows) {
        Map<String, Object> map = new HashMap<>();
        map.put("page", "" + page);
        map.put("rows", "" + rows);
        return apiService.moreGoodTeacher(map).subscribeOn(io())
                .observeOn(AndroidSchedulers.mainThread());
    }



    /**
     * The id goes into the map as given, with no check for null or empty.
     */
    public static Flowable<Result<BaseBean<TeacherDetailBean>>> requestTeacherDetailList(String id) {
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        return apiService.teacherDetail(map).subscribeOn(io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public static Flowable<Result<BaseBean<List<StudyBean>>>> requestStudyList() {
        return apiService.studyList().subscribeOn(io())
                .observeOn(AndroidSchedulers.mainThread());
    }


    /**
     * Like most single-id lookups here, the argument is sent under the generic key "id".
     */
    public static Flowable<Result<BaseBean<CourseDetailDirBean>>> requestCourseDeatailDir(String id) {
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        return apiService.courseDetailDir(map).subscribeOn(io())
                .observeOn(AndroidSchedulers.mainThread());
    }


    public static Flowable<Result<BaseBean<List<DirListBean>>>> requestDirDetailList(String id) {
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        return apiService.dirList(map).subscribeOn(io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    //作业
    public static Flowable<Result<BaseBean<List<HomeworkBean>>>> requestHomeworkList(String lessonId) {
        Map<String, Object> map = new HashMap<>();
        // The lesson id is sent under the key "id", not "lessonId"; requestTrainList below follows
        // the same pattern for the practice endpoint.
        map.put("id", lessonId);
        return apiService.homeworkList(map).subscribeOn(io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    //练习
    public static Flowable<Result<BaseBean<List<HomeworkBean>>>> requestTrainList(String lessonId) {
        Map<String, Object> map = new HashMap<>();
        map.put("id", lessonId);
        return apiService.trainList(map).subscribeOn(io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    //作业
    public static Flowable<Result<BaseBean<HomeworkDetailBean>>> requestHomeworkDetailList(String id) {
        // This overload and the two-argument one below call the same homeworkDetailList endpoint;
        // this one simply leaves out stuAnswerId.
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        return apiService.homeworkDetailList(map).subscribeOn(io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Identical to the one-argument version apart from the extra stuAnswerId entry, which is sent
     * even when it is null.
     */
    public static Flowable<Result<BaseBean<HomeworkDetailBean>>> requestHomeworkDetailList(String id, String stuAnswerId) {
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        map.put("stuAnswerId", stuAnswerId);//如果是再次练习，需要传入之前提交的id
        return apiService.homeworkDetailList(map).subscribeOn(io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    //练习
    public static Flowable<Result<BaseBean<HomeworkDetailBean>>> requestTrainDetailList(String id) {
        // Practice counterpart of requestHomeworkDetailList, with the same pair of overloads and
        // the same keys, but calling trainDetailList.
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        return apiService.trainDetailList(map).subscribeOn(io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public static Flowable<Result<BaseBean<HomeworkDetailBean>>> requestTrainDetailList(String id, String stuAnswerId) {
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        map.put("stuAnswerId", stuAnswerId);//如果是再次练习，需要传入之前提交的id
        return apiService.trainDetailList(map).subscribeOn(io())
                .observeOn(AndroidSchedulers.mainThread());
    }


    //作业提交
    public static Flowable<Result<BaseBean<SubmitResultBean>>> requestHomeworkSubmit(SubmitBean[] answers, String id) {
        // The SubmitBean array is placed in the map unchanged next to the string id; how it is
        // encoded depends on the service method's declaration.
        Map<String, Object> map = new HashMap<>();
        map.put("answers", answers);
        map.put("id", id);
        return apiService.homeworkSubmit(map).subscribeOn(io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    //练习提交
    public static Flowable<Result<BaseBean<SubmitResultBean>>> requestTrainSubmit(SubmitBean[] answers, String id) {
        // Same map layout as requestHomeworkSubmit, sent to the trainSubmit endpoint instead.
        Map<String, Object> map = new HashMap<>();
        map.put("answers", answers);
        map.put("id", id);
        return apiService.trainSubmit(map).subscribeOn(io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    //作业提交结果
    public static Flowable<Result<BaseBean<HomeworkResultBean>>> requestHomeworkSubmitAnswer(String id) {
        // Takes only the id and sends it to homeworkAnswerResult; the practice version below uses
        // trainAnswerResult.
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        return apiService.homeworkAnswerResult(map).subscribeOn(io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    //练习提交结果
    public static Flowable<Result<BaseBean<HomeworkResultBean>>> requestTrainSubmitAnswer(String id) {
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        return apiService.trainAnswerResult(map).subscribeOn(io())
                .observeOn(AndroidSchedulers.mainThread());
    }


    public static Flowable<Result<BaseBean<LiveOrAgoDetailBean>>> requestLiveOrAgoDetail(String id) {
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        return apiService.liveOrAgoDetail(map).subscribeOn(io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Returns an OnlineIsLoginBean for the given id; the map has a single "id" entry, like the
     * other lookups.
     */
    public static Flowable<Result<BaseBean<OnlineIsLoginBean>>> requestOnlineIsLogin(String id) {
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        return apiService.onlineIsLogin(map).subscribeOn(io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Both score and type are stored as boxed Integers; the request goes to the service's
     * getAfterAssess method.
     */
    public static Flowable<Result<BaseBean<NoneAfterAssessBean>>> requestNoneAfterAssess(int score, int type) {
        Map<String, Object> map = new HashMap<>();
        map.put("score", score);
        map.put("type", type);
        return apiService.getAfterAssess(map).subscribeOn(io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public static Flowable<Result<BaseBean<AppUpdateBean>>> requestAppUpdate() {
        return apiService.getAppUpdate().subscribeOn(io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Argument names differ from the keys sent: starScore becomes "evaluateScore", assessList
     * becomes "evaluateTemplateContentIdList" (the int array is stored as is), and templateId
     * becomes "evaluateTemplateId".
     */
    public static Flowable<Result<BaseBean<String>>> requestSubmitAssess(String lessonId, int bizType, String content, int starScore, int[] assessList,int templateId) {
        Map<String, Object> map = new HashMap<>();
        map.put("bizType", bizType);
        map.put("content", content);
        map.put("evaluateScore", starScore);
        map.put("evaluateTemplateContentIdList", assessList);
        map.put("evaluateTemplateId", templateId);
        map.put("lessonId",lessonId);
        return apiService.submitAfterAssess(map).subscribeOn(io())
                .observeOn(AndroidSchedulers.mainThread());
    }
    /**
     * Reads an assessment by id through the service method submitGetAfterAssess, which differs
     * from the getAfterAssess call that requestNoneAfterAssess uses.
     */
    public static Flowable<Result<BaseBean<AfterAssessBean>>> requestGetAfterAssess(String id) {
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        return apiService.submitGetAfterAssess(map).subscribeOn(io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * lessonType and currplayPosition are sent as boxed Integers, and lessonId as given.
     */
    public static Flowable<Result<BaseBean<String>>> requestSubmitLearnTime(String lessonId,int lessonType,String videoId,int currplayPosition) {
        Map<String, Object> map = new HashMap<>();
        map.put("lessonId", lessonId);
        map.put("lessonType", lessonType);
        // TextUtils.isEmpty is true for both null and "", so in either case the "videoId" key is
        // left out of the map, not sent as empty.
        if(!TextUtils.isEmpty(videoId)){
            map.put("videoId", videoId);
        }
        map.put("currplayPosition", currplayPosition);
        return apiService.submitVideoLearnTime(map).subscribeOn(io())
                .observeOn(AndroidSchedulers.mainThread());
    }


    public static  Flowable<Result<BaseBean<FaceBean>>> getFaceToken(){
        return apiService.getFaceToken().subscribeOn(io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Here bizType is a String, while requestSubmitAssess and getYearPayStartInfo take bizType as
     * an int.
     */
    public static Flowable<Result<BaseBean<String>>> getFaceResult(String bizId,String bizType){
        Map<String, Object> map = new HashMap<>();
        map.put("bizId",bizId);
        map.put("bizType",bizType);
        return apiService.getFaceResult(map).subscribeOn(io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * No parameters; the Result wraps an Integer value in BaseBean.
     */
    public static  Flowable<Result<BaseBean<Integer>>> getFaceState() {
        return apiService.getFaceState().subscribeOn(io()).observeOn(AndroidSchedulers.mainThread());
    }
    public static  Flowable<Result<BaseBean<FaceStepBean>>> getFaceStep() {
        return apiService.getFaceStep().subscribeOn(io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Sends noteInfo as its only entry; the Result wraps a Boolean.
     */
    public static  Flowable<Result<BaseBean<Boolean>>> saceFaceNotice(String noteInfo) {
        Map<String, Object> map = new HashMap<>();
        map.put("noteInfo",noteInfo);
        return apiService.saceFaceNotice(map).subscribeOn(io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * No parameter map is built: the MultipartBody is passed straight to the service, which
     * carries the file parts.
     */
    public static  Flowable<Result<BaseBean<String>>> uploadAuto(MultipartBody file) {
        return apiService.uploadAuto(file).subscribeOn(io()).observeOn(AndroidSchedulers.mainThread());
    }
    /**
     * Two separate price calls exist: this one returns FaceSurePriceBean, and getFacePriceInfo2
     * returns FaceMoneyBean.
     */
    public static  Flowable<Result<BaseBean<FaceSurePriceBean>>> getFacePriceInfo() {
        return apiService.getFacePriceInfo().subscribeOn(io()).observeOn(AndroidSchedulers.mainThread());
    }

    public static  Flowable<Result<BaseBean<FaceMoneyBean>>> getFacePriceInfo2() {
        return apiService.getFacePriceInfo2().subscribeOn(io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The type is sent as a boxed Integer, and the response value is an Integer.
     */
    public static  Flowable<Result<BaseBean<Integer>>> payFace(int type) {
        Map<String, Object> map = new HashMap<>();
        map.put("type",type);
        return apiService.payFace(map).subscribeOn(io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The course id is sent under "id", so callers pass the course id, not an order id.
     */
    public static  Flowable<Result<BaseBean<CourseSureBean>>> getCourseSureData(String courseId) {
        Map<String, Object> map = new HashMap<>();
        map.put("id",courseId);
        return apiService.getCourseSureData(map).subscribeOn(io()).observeOn(AndroidSchedulers.mainThread());
    }

    public static  Flowable<Result<BaseBean<List<String>>>> getNoticeBook() {
        return apiService.getNoticeBook().subscribeOn(io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Like the other single-id calls, the map holds one "id" entry; the response is a list of
     * FuJianBean.
     */
    public static  Flowable<Result<BaseBean<List<FuJianBean>>>> getFuJianList(String id) {
        Map<String, Object> map = new HashMap<>();
        map.put("id",id);
        return apiService.getFuJianList(map).subscribeOn(io()).observeOn(AndroidSchedulers.mainThread());
    }

    public static  Flowable<Result<BaseBean<PayYearInfoBean>>> getYearPayInfo() {
        return apiService.getYearPayInfo().subscribeOn(io()).observeOn(AndroidSchedulers.mainThread());
    }

    public static  Flowable<Result<BaseBean<SpecialtyBean>>> getSpecialty() {
        return apiService.getSpecialty().subscribeOn(io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The numeric fields are boxed Integers, while rechargePrice stays a String and is passed
     * through unparsed; the Result wraps a String.
     */
    public static  Flowable<Result<BaseBean<String>>> getYearPayStartInfo(int bizType,String orderNo,int payType,String rechargePrice) {
        Map<String, Object> map = new HashMap<>();
        map.put("bizType",bizType);
        map.put("orderNo",orderNo);
        map.put("payType",payType);
        map.put("rechargePrice",rechargePrice);
        return apiService.getYearPayStartInfo(map).subscribeOn(io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The order number is sent under the key "id", not "orderNo"; the payload is typed only as
     * Object, so callers must interpret it.
     */
    public static  Flowable<Result<BaseBean<Object>>> isPaySuccess(String orderNo) {
        Map<String, Object> map = new HashMap<>();
        map.put("id",orderNo);
        return apiService.isPaySuccess(map).subscribeOn(io()).observeOn(AndroidSchedulers.mainThread());
    }


    /**
     * Also keyed by "id", with an Object payload like isPaySuccess.
     */
    public static  Flowable<Result<BaseBean<Object>>> finishCourseBuy(String orderId) {
        Map<String, Object> map = new HashMap<>();
        map.put("id",orderId);
        return apiService.finishCourseBuy(map).subscribeOn(io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The course id goes in as "periodId", and "uniqueId" takes the current wall-clock time in
     * milliseconds.
     */
    public static Flowable<Result<BaseBean<CreateCourseOrderBean>>> buildCourseOrder(String courseId) {
        Map<String, Object> map = new HashMap<>();
        map.put("periodId", courseId);
        // A boxed Long, so calls made in different milliseconds carry different values, for
        // example 1000 and then 1001; two calls in the same millisecond send the same value.
        map.put("uniqueId", System.currentTimeMillis());
        return apiService.buildCourseOrder(map).subscribeOn(io())
                .observeOn(AndroidSchedulers.mainThread());
    }

}
