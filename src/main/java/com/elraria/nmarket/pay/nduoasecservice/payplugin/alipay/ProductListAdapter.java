package com.elraria.nmarket.pay.nduoasecservice.payplugin.alipay;

/**
 * 支付宝示例界面的商品列表（只有 ProductViewHolder 用到）
 */
class ProductListAdapter {
}
