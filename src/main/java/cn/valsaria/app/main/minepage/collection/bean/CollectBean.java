package cn.valsaria.app.main.minepage.collection.bean;

/**
 * 收藏/取消收藏的返回数据
 */
public class CollectBean {
}
