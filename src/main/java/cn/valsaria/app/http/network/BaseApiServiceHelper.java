/*
 * Wraps an ApiService in static methods that turn plain arguments into request maps and return
 * Flowables ready for UI code. Each method builds a fresh HashMap keyed with the server's field
 * names, passes every password argument through MD5Utils.md5File, and applies one threading rule:
 * the network call runs on the RxJava io scheduler and results arrive on the Android main thread.
 * All methods share one ApiService held in a static field that is read once during class
 * initialization. Nothing is sent until a caller subscribes.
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
import cn.valsaria.app.utils.MD5Utils;
import cn.valsaria.app.utils.UIUtils;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.adapter.rxjava2.Result;

public class BaseApiServiceHelper {

    /**
     * Read during class initialization, so RetrofitAPIManager must be ready before this class is
     * first used; if that read throws, class initialization fails and every later use of this
     * class fails too.
     */
    private static final ApiService apiService = RetrofitAPIManager.getInstance().getApiService();

    /**
     * subscribeOn puts the subscription, and so the blocking HTTP call, on the io pool; observeOn
     * moves results and terminal events to the main thread so subscribers can update views.
     * Without observeOn, results would arrive on an io thread.
     */
    private static <T> Flowable<T> getFlowable(Flowable<T> flowable) {
        return flowable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());

    }

    /**
     * @param phone 账号名
     * @param name  密码
     * @return
     */
    public static Flowable<Result<BaseBean<LoginBean>>> register(String phone, String name, String smscode) {
        Map<String, Object> map = new HashMap<>();
        map.put("phone", phone);
        // The parameter named name is the value hashed and sent under the password key.
        map.put("password", MD5Utils.md5File(name));
        map.put("code", smscode);
        // Same scheduling as getFlowable, written out inline.
        return apiService.register(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 发送验证码
     *
     * @param bizName   验证码的用处
     * @param bizType
     * @param telephone 手机号
     * @param type
     * @return
     */
    public static Flowable<Result<BaseBean>> sendSms(String bizName, int bizType, String telephone, int type) {
        Map<String, Object> map = new HashMap<>();
        map.put("bizName", bizName);
        map.put("bizType", bizType);
        map.put("telephone", telephone);
        map.put("type", type);
        // The return type is raw BaseBean, so callers get no typed payload.
        return apiService.sendSms(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 登录界面
     *
     * @param phone
     * @param password
     * @return
     */
    public static Flowable<Result<BaseBean<LoginBean>>> login(String phone, String password, String smscode, boolean isPhoneLogin) {
        Map<String, Object> map = new HashMap<>();
        map.put("phone", phone);
        // Both the hashed password and the code go into every request; only type tells the two
        // login modes apart.
        map.put("password", MD5Utils.md5File(password));
        map.put("code", smscode);
        // For example, login(phone, pwd, code, false) posts type 1, and passing true posts type 2.
        if (isPhoneLogin) {
            map.put("type", 2);
        } else {
            map.put("type", 1);
        }
        return getFlowable(apiService.Login(map));
    }

    /**
     * Sends only phone and SMS code; findPass2 later sends the phone with the hashed new password
     * and no code.
     */
    public static Flowable<Result<BaseBean>> findPass1(String phone, String smscode) {
        Map<String, Object> map = new HashMap<>();
        map.put("phone", phone);
        map.put("code", smscode);
        return getFlowable(apiService.findPass1(map));
    }


    public static Flowable<Result<BaseBean<FindPassBean>>> findPass2(String phone, String newPass) {
        Map<String, Object> map = new HashMap<>();
        map.put("phone", phone);
        map.put("password", MD5Utils.md5File(newPass));
        return getFlowable(apiService.findPass2(map));
    }

    public static Flowable<Result<BaseBean<String>>> quiz(String lessonId, String content) {
        Map<String, Object> map = new HashMap<>();
        map.put("lessonId", lessonId);
        // The content argument is sent under the key questionContent.
        map.put("questionContent", content);
        return getFlowable(apiService.quiz(map));
    }

    public static Flowable<Result<BaseBean<QaListBean>>> QaList(int page, int rows, int state) {
        Map<String, Object> map = new HashMap<>();
        map.put("page", page);
        map.put("rows", rows);
        // The state argument is sent under the key status; page and rows pass through unchanged.
        map.put("status", state);
        return getFlowable(apiService.QaList(map));
    }

    public static Flowable<Result<BaseBean<QaDetailBean>>> QaDetail(String quizId) {
        Map<String, Object> map = new HashMap<>();
        map.put("id", quizId);
        return getFlowable(apiService.qaDetail(map));
    }

    public static Flowable<Result<BaseBean>> logOut() {
        // No body is sent; the reply is a raw BaseBean.
        return getFlowable(apiService.logout());
    }

    public static Flowable<Result<BaseBean<PersonalBean>>> queryPersonalData() {
        return getFlowable(apiService.queryPersonal());
    }

    /**
     * gender is an Integer so null can mean leave unchanged, which an int could not express.
     */
    public static Flowable<Result<BaseBean>> updatePersonalData(String code, String dateBirth, Integer gender, String imgUrl, String nickName, String password, String phone) {
        Map<String, Object> map = new HashMap<>();
        // Only non-null arguments become keys, so a partial update sends just those fields;
        // updatePersonalData(null, null, 1, null, "abc", null, null) posts {gender=1,
        // nickName=abc}.
        if (code != null) {
            map.put("code", code);
        }
        if (dateBirth != null) {
            map.put("dateBirth", dateBirth);
        }
        if (gender != null) {
            map.put("gender", gender);
        }
        if (imgUrl != null) {
            map.put("imgUrl", imgUrl);
        }
        if (nickName != null) {
            map.put("nickName", nickName);
        }
        if (password != null) {
            // Hashed like every other password in this class.
            map.put("password", MD5Utils.md5File(password));
        }
        if (phone != null) {
            map.put("phone", phone);
        }
        return getFlowable(apiService.updatePersonal(map));
    }

    public static Flowable<Result<BaseBean>> updatePass(String oldPass, String newPass) {
        Map<String, Object> map = new HashMap<>();
        // The old password goes under password and the new one under newPassword, both hashed; a
        // null argument leaves its key out.
        if (oldPass != null) {
            map.put("password", MD5Utils.md5File(oldPass));
        }
        if (newPass != null) {
            map.put("newPassword", MD5Utils.md5File(newPass));
        }
        return getFlowable(apiService.updatePassWord(map));
    }

    public static Flowable<Result<BaseBean<String>>> uploadHeadImg(String photoPath) {
        // The single path is wrapped in a one-element list because filesToMultipartBody takes a
        // list.
        List<String> arrayList = new ArrayList<>();
        arrayList.add(photoPath);
        return getFlowable(apiService.uploadHeadImg(UIUtils.filesToMultipartBody(arrayList)));
    }

    public static Flowable<Result<BaseBean<CollectBean>>> collectOrNot(String id, int isCollect) {
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        // isCollect is sent under the key type.
        map.put("type", isCollect);
        return getFlowable(apiService.collectOrCancel(map));
    }
    public static Flowable<Result<BaseBean<CollectionBean>>> myCollectionList(int page, int rows) {
        Map<String, Object> map = new HashMap<>();
        map.put("page", page);
        map.put("rows", rows);
        return getFlowable(apiService.myCollectionList(map));
    }

    public static Flowable<Result<BaseBean<CourseDetailBean>>> courseDetail(String id) {
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        return getFlowable(apiService.courseDetail(map));
    }

    public static Flowable<Result<BaseBean<String>>> getTel() {
        return getFlowable(apiService.getTel());
    }

    public static Flowable<Result<BaseBean<EvaluateBean>>> getEvaluate(String id, int page, int rows) {
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        // The course id goes with page and rows for paged evaluations.
        map.put("page", page);
        map.put("rows", rows);
        return getFlowable(apiService.getEvaluate(map));
    }

    public static Flowable<Result<BaseBean<List<DownLoadSelectBean>>>> getDownLoadList(String id) {
        Map<String, Object> map = new HashMap<>();
        // Body is just the id.
        map.put("id", id);
        return getFlowable(apiService.getDownLoadList(map));
    }
    public static Flowable<Result<BaseBean<AliyunAccessBean>>> getAliyunAccess(String id) {
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        return getFlowable(apiService.getAliyunAccess(map));
    }

    public static Flowable<Result<BaseBean<ContinueStudyBean>>> getContinueStudy() {
       // Maps to apiService.isNextStudy with no request body.
       return getFlowable(apiService.isNextStudy());
    }

}
