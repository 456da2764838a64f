package cn.valsaria.app.main.minepage.shopping_cart;

/**
 * 购物车中的一件商品
 */
public class GoodsBean {
}
