/*
 * Retrofit interface for the app's server calls, each a POST whose path is relative to the base
 * URL chosen in RetrofitAPIManager. Every call returns a Flowable of Result, so HTTP and network
 * failures arrive as values rather than as an error signal, and BaseConsumer inspects them; the
 * body is the BaseBean wrapper around the typed payload. Most calls send their parameters as a
 * JSON object built from a map, the avatar upload sends a multipart body, and a few send no body.
 */
package cn.valsaria.app.http.network;

import cn.valsaria.app.base.BaseBean;
import cn.valsaria.app.bean.ContinueStudyBean;
import cn.valsaria.app.main.coursedetail.adapter.EvaluateBean;
import cn.valsaria.app.main.coursedetail.bean.CourseDetailBean;
import cn.valsaria.app.main.login.Bean.LoginBean;
import cn.valsaria.app.main.login.findPass.bean.FindPassBean;
import cn.valsaria.app.main.minepage.bean.PersonalBean;
import cn.valsaria.app.main.minepage.collection.bean.CollectBean;
import cn.valsaria.app.main.minepage.collection.bean.CollectionBean;
import cn.valsaria.app.main.minepage.question_answer.bean.QaDetailBean;
import cn.valsaria.app.main.minepage.question_answer.bean.QaListBean;
import cn.valsaria.app.main.studypage.download.bean.AliyunAccessBean;
import cn.valsaria.app.main.studypage.download.bean.DownLoadSelectBean;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

import retrofit2.adapter.rxjava2.Result;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface ApiService {

    @POST("user/register")
    Flowable<Result<BaseBean<LoginBean>>> register(@Body Map<String, Object> map);

    @POST("user/sendSms")
    Flowable<Result<BaseBean>> sendSms(@Body Map<String, Object> map);

    @POST("user/login")
    Flowable<Result<BaseBean<LoginBean>>> Login(@Body Map<String, Object> map);

    @POST("user/findPass1")
    Flowable<Result<BaseBean>> findPass1(@Body Map<String, Object> map);

    @POST("user/findPass2")
    Flowable<Result<BaseBean<FindPassBean>>> findPass2(@Body Map<String, Object> map);

    @POST("user/quiz")
    Flowable<Result<BaseBean<String>>> quiz(@Body Map<String, Object> map);

    @POST("user/quizList")
    Flowable<Result<BaseBean<QaListBean>>> QaList(@Body Map<String, Object> map);

    @POST("user/quizDetail")
    Flowable<Result<BaseBean<QaDetailBean>>> qaDetail(@Body Map<String, Object> map);

    @POST("user/logout")
    Flowable<Result<BaseBean>> logout();

    @POST("personal/queryPersonal")
    Flowable<Result<BaseBean<PersonalBean>>> queryPersonal();

    @POST("personal/updatePersonal")
    Flowable<Result<BaseBean>> updatePersonal(@Body Map<String, Object> map);

    @POST("personal/updatePassWord")
    Flowable<Result<BaseBean>> updatePassWord(@Body Map<String, Object> map);

    /**
     * The caller builds the whole multipart body, part names and media types included; Retrofit
     * sends it as given.
     */
    @POST("file/uploadHeadImg")
    Flowable<Result<BaseBean<String>>> uploadHeadImg(@Body MultipartBody body);

    @POST("user/collect/collectOrCancel")
    Flowable<Result<BaseBean<CollectBean>>> collectOrCancel(@Body Map<String, Object> map);

    @POST("user/collect/list")
    Flowable<Result<BaseBean<CollectionBean>>> myCollectionList(@Body Map<String, Object> map);

    @POST("courseDetails/courseDetail")
    Flowable<Result<BaseBean<CourseDetailBean>>> courseDetail(@Body Map<String, Object> map);

    @POST("courseDetails/getTel")
    Flowable<Result<BaseBean<String>>> getTel();

    @POST("courseDetails/evaluateList")
    Flowable<Result<BaseBean<EvaluateBean>>> getEvaluate(@Body Map<String, Object> map);

    /**
     * Here data is a JSON array, parsed into a List of DownLoadSelectBean.
     */
    @POST("user/download/lessonList")
    Flowable<Result<BaseBean<List<DownLoadSelectBean>>>> getDownLoadList(@Body Map<String, Object> map);

    @POST("user/aliyun/access")
    Flowable<Result<BaseBean<AliyunAccessBean>>> getAliyunAccess(@Body Map<String, Object> map);

    @POST("study/isNextStudy")
    Flowable<Result<BaseBean<ContinueStudyBean>>> isNextStudy();
}
