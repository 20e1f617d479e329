/*
 * Declares the app's HTTP endpoints as a Retrofit service interface, and Retrofit generates the
 * code that sends each request. Each method returns an RxJava Observable that emits the parsed
 * response body. Every path is relative with no leading slash, so it resolves under the path of
 * whatever base URL the Retrofit instance is built with; a leading slash would resolve from the
 * host root instead. Writes send a caller-built RequestBody as-is, and reads turn a
 * caller-supplied map into query parameters. Most methods expect BasicResponse; getInfo expects
 * BasicResponseF and getRoleMenuList expects BasicResponseR, so those two need their own parse
 * targets.
 */
package com.elvomex.baipuwang.httpUtils;

import com.elvomex.baipuwang.net.common.BasicResponse;
import com.elvomex.baipuwang.net.common.BasicResponseF;
import com.elvomex.baipuwang.net.common.BasicResponseR;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.QueryMap;

/**
 * A call sends nothing until its Observable is subscribed, and each new subscription repeats the
 * request. In QueryMap methods, each map entry becomes a query parameter whose value is converted
 * with toString; Retrofit rejects a null map, key or value. POSTs with no parameter, such as
 * logout, send an empty body. The upload part carries its own name and headers, so Part takes no
 * name. Some paths are shared: getStaffList and getTotalDiscount have overloads with and without a
 * map, and room/booking/update, room/consumption/calc, room/bill/pageOrder, room/smsTemp/listTemps
 * and room/type/list each back two differently named methods, so changing one path means checking
 * its twin.
 */
public interface Api {

    //查询商户信息
    @GET("room/weChart/queryMerchantById")
    Observable<BasicResponse> queryMerchant();

    //登录图形验证地址
    @GET("room/user/kaptcha")
    Observable<BasicResponse> kaptcha();

    //登录
    @POST("room/user/login")
    Observable<BasicResponse> login(@Body RequestBody requestBody);

    //注册
    @POST("room/merchant/registered")
    Observable<BasicResponse> registerted(@Body RequestBody requestBody);

    //重置密码，注册
    @POST("room/user/getCode")
    Observable<BasicResponse> getCode(@Body RequestBody requestBody);

    //获取验证码
    @POST("room/user/getCode2")
    Observable<BasicResponse> getCode2(@Body RequestBody requestBody);

    //重置密码
    @POST("room/user/resetPassword")
    Observable<BasicResponse> resetPassword(@Body RequestBody requestBody);

    //重置密码
    @GET("room/user/checkCode")
    Observable<BasicResponse> checkCode(@QueryMap Map<String, Object> options);

    //注册
    @GET("room/user/checkCode2")
    Observable<BasicResponse> checkCode2(@QueryMap Map<String, Object> options);

    //注销
    @POST("room/user/logout")
    Observable<BasicResponse> logout();

    //获取个人信息
    @GET("room/user/getInfo")
    Observable<BasicResponseF> getInfo();

    /**************************************************************************/
    //获取商家桌位列表
    @GET("room/desk/list")
    Observable<BasicResponse> getDeskList(@QueryMap Map<String, Object> options);

    //锁定桌位
    @POST("room/desk/deskLock")
    Observable<BasicResponse> deskLock(@Body RequestBody requestBody);

    //下单
    @POST("room/consumption/create")
    Observable<BasicResponse> openRoom(@Body RequestBody requestBody);

    //获取房间详情
    @GET("room/consumption/read")
    Observable<BasicResponse> readRoomBill(@QueryMap Map<String, Object> options);

    //修改订单
    @POST("room/consumption/update")
    Observable<BasicResponse> updateRoomBill(@Body RequestBody requestBody);

    //获取零售详情
    @GET("room/bill/queryOrderById")
    Observable<BasicResponse> queryOrder(@QueryMap Map<String, Object> options);

    //挂单列表
    @GET("room/bill/pageOrder")
    Observable<BasicResponse> getGuadanList(@QueryMap Map<String, Object> options);

    //预约消费
    @POST("room/booking/consumption")
    Observable<BasicResponse> consumption(@Body RequestBody requestBody);

    //取消订单
    @POST("room/consumption/cancel")
    Observable<BasicResponse> cancelBills(@Body RequestBody requestBody);

    //消费计算
    @POST("room/consumption/calc")
    Observable<BasicResponse> guadanDetail(@Body RequestBody requestBody);

    //结算
    @POST("room/booking/calc")
    Observable<BasicResponse> calc(@Body RequestBody requestBody);

    //图片上传
    @Multipart
    @POST("room/goods/upload")
    Observable<BasicResponse> uploadSingleImg(@Part MultipartBody.Part requestBody);

    //获取绑定设备列表
    @GET("room/lightControl/deviceList")
    Observable<BasicResponse> getDeviceList();

    //绑定设备
    @POST("room/lightControl/bindingDevice")
    Observable<BasicResponse> bindingDevice(@Body RequestBody requestBody);

    //获取商家设备列表
    @GET("room/lightControl/listShopControls")
    Observable<BasicResponse> listShopControls(@QueryMap Map<String, Object> options);

    //获取灯控列表
    @GET("room/lightControl/list")
    Observable<BasicResponse> getLightList();

    //删除灯控
    @POST("room/lightControl/delete")
    Observable<BasicResponse> deleteLight(@Body RequestBody requestBody);

    //预约算费
    @POST("room/booking/bookingCalculate")
    Observable<BasicResponse> bookingCalculate(@Body RequestBody requestBody);

    //保存预约
    @POST("room/booking/bookingInsert")
    Observable<BasicResponse> bookingInsert(@Body RequestBody requestBody);

    //预约首页
    @GET("room/booking/bookingHome")
    Observable<BasicResponse> getBookingHome(@QueryMap Map<String, Object> options);



    //修改房费
    @POST("room/consumption/updateOrder")
    Observable<BasicResponse> updateMemberRoomBill(@Body RequestBody requestBody);

    //会员注册
    @POST("room/mem/create")
    Observable<BasicResponse> addMember(@Body RequestBody requestBody);

    //更新会员
    @POST("room/mem/update")
    Observable<BasicResponse> updateMember(@Body RequestBody requestBody);

    //退款
    @POST("room/mem/recall")
    Observable<BasicResponse> removedGood(@Body RequestBody requestBody);

    //删除会员
    @POST("room/mem/delete")
    Observable<BasicResponse> delete(@Body RequestBody requestBody);

    //查询会员
    @GET("room/mem/page")
    Observable<BasicResponse> getMemberList(@QueryMap Map<String, Object> options);

    //查询会员
    @GET("room/mem/read")
    Observable<BasicResponse> getMemberInfo(@QueryMap Map<String, Object> options);

    //会员取消预约
    @POST("room/booking/cancelBooking")
    Observable<BasicResponse> cancelBooking(@Body RequestBody requestBody);

    //获取所有员工列表
    @GET("room/operation/list")
    Observable<BasicResponse> getOperationList();

    //获取员工分页列表
    @GET("room/operation/page")
    Observable<BasicResponse> getStaffList();

    //获取员工分页列表（带查询条件）
    @GET("room/operation/page")
    Observable<BasicResponse> getStaffList(@QueryMap Map<String, Object> options);

    //排钟计算
    @POST("room/booking/calcBill")
    Observable<BasicResponse> calcBill(@Body RequestBody requestBody);

    //会员换卡
    @POST("room/mem/change")
    Observable<BasicResponse> memberCardChange(@Body RequestBody requestBody);

    //编辑收银员
    @POST("room/operation/update")
    Observable<BasicResponse> updateStaff(@Body RequestBody requestBody);

    //添加收银员
    @POST("room/operation/create")
    Observable<BasicResponse> createStaff(@Body RequestBody requestBody);

    //删除收银员
    @POST("room/operation/delete")
    Observable<BasicResponse> deleteStaff(@Body RequestBody requestBody);

    //批量添加桌位
    @POST("room/desk/batch")
    Observable<BasicResponse> batchAddDesk(@Body RequestBody requestBody);

    // 修改预约详情
    @POST("room/booking/update")
    Observable<BasicResponse> updateBooking(@Body RequestBody requestBody);

    // 修改预约
    @POST("room/booking/update")
    Observable<BasicResponse> bookingUpdate(@Body RequestBody requestBody);

    //获取会员等级列表
    @GET("room/level/list")
    Observable<BasicResponse> getMemberLvList();

    //获取会员等级列表
    @GET("room/level/page")
    Observable<BasicResponse> getLvList(@QueryMap Map<String, Object> options);

    //添加会员等级
    @POST("room/level/create")
    Observable<BasicResponse> createLv(@Body RequestBody requestBody);

    //设置默认会员等级
    @POST("room/level/updateDefault")
    Observable<BasicResponse> updateDefaultLv(@Body RequestBody requestBody);

    //删除会员等级
    @POST("room/level/delete")
    Observable<BasicResponse> delLv(@Body RequestBody requestBody);

    //修改会员等级
    @POST("room/level/update")
    Observable<BasicResponse> updateLv(@Body RequestBody requestBody);


    //获取场次
    @GET("room/type/list")
    Observable<BasicResponse> getPeriodTime(@QueryMap Map<String, Object> options);
    //会员充值记录
    @GET("room/mem/pagePayLog")
    Observable<BasicResponse> getRechargeList(@QueryMap Map<String, Object> options);

    //消费算费
    @POST("room/consumption/calc")
    Observable<BasicResponse> roomConsume(@Body RequestBody requestBody);

    //会员消费
    @POST("room/mem/consumption")
    Observable<BasicResponse> consume(@Body RequestBody requestBody);

    //退卡
    @POST("room/mem/exchange")
    Observable<BasicResponse> exchange(@Body RequestBody requestBody);

    //房间维护
    @POST("room/repair/repair")
    Observable<BasicResponse> maintainRoom(@Body RequestBody requestBody);



    //会员卡充值
    @POST("room/mem/recharge")
    Observable<BasicResponse> memberRecharge(@Body RequestBody requestBody);

    //会员停用启用
    @POST("room/mem/updateStatus")
    Observable<BasicResponse> memberStatusChange(@Body RequestBody requestBody);

    //会员重置密码
    @POST("room/mem/updatePwd")
    Observable<BasicResponse> updateMemberPwd(@Body RequestBody requestBody);

    //单项统计-按商品类型
    @GET("room/bill/goodsClassReport")
    Observable<BasicResponse> getGoodsClassReport(@QueryMap Map<String, Object> options);

    //单项统计-按商品
    @GET("room/bill/goodsReport")
    Observable<BasicResponse> getGoodsReport(@QueryMap Map<String, Object> options);

    //桌位统计-按桌位类型
    @GET("room/bill/deskTypeReport")
    Observable<BasicResponse> getDeskTypeReport(@QueryMap Map<String, Object> options);

    //桌位统计-按桌位
    @GET("room/bill/deskReport")
    Observable<BasicResponse> getDeskReport(@QueryMap Map<String, Object> options);

    //零售消费续费
    @POST("room/mem/consume")
    Observable<BasicResponse> roomAddGoods(@Body RequestBody requestBody);

    // 查询单个桌位
    @GET("room/desk/query")
    Observable<BasicResponse> queryRoomDesk(@QueryMap Map<String, Object> options);
    //验证密码
    @GET("room/mem/checkingPassword")
    Observable<BasicResponse> checkPassword(@QueryMap Map<String, Object> options);

    //修改配置
    @POST("room/config/update")
    Observable<BasicResponse> updateSysSetting(@Body RequestBody requestBody);

    //获取营业额
    @GET("room/homePage/todayBusiness")
    Observable<BasicResponse> todayBusiness(@QueryMap Map<String, Object> options);



    //提交反馈
    @POST("room/feedback/create")
    Observable<BasicResponse> createFeedBack(@Body RequestBody requestBody);

    //获取商家信息
    @GET("room/merchant/queryInformation")
    Observable<BasicResponse> getInformation(@QueryMap Map<String , Object> options);

    //获取最新版本
    @GET("room/merchant/queryTheLatest")
    Observable<BasicResponse> getNewVersion(@QueryMap Map<String , Object> options);
    //读取打小票模板
    @GET("room/template/read")
    Observable<BasicResponse> readPrintTemplate();

    //更新小票模板
    @POST("room/template/update")
    Observable<BasicResponse> updatePrintTemplate(@Body RequestBody requestBody);

    //获取线上打印列表
    @GET("room/onlinePrint/listPrinters")
    Observable<BasicResponse> getOnlinePrintList(@QueryMap Map<String , Object> options);

    //更新线上打印机
    @POST("room/onlinePrint/updPrinter")
    Observable<BasicResponse> updateOnlinePrint(@Body RequestBody requestBody);

    //添加线上打印机
    @POST("room/onlinePrint/addPrinters")
    Observable<BasicResponse> addOnlinePrint(@Body RequestBody requestBody);

    //删除线上打印机
    @POST("room/onlinePrint/delPrinters")
    Observable<BasicResponse> delOnlinePrint(@Body RequestBody requestBody);
    //读取商家详情
    @GET("room/shop/read")
    Observable<BasicResponse> getShopInfo();

    //获取门店列表
    @GET("room/shop/list")
    Observable<BasicResponse> getShopList();

    //修改商家详情
    @POST("room/shop/update")
    Observable<BasicResponse> updateShop(@Body RequestBody requestBody);



    //获取所有桌位
    @GET("room/desk/page")
    Observable<BasicResponse> getDeskPage(@QueryMap Map<String, Object> options);

    //开灯
    @POST("room/consumption/openLight")
    Observable<BasicResponse> openLight(@Body RequestBody requestBody);

    //关灯
    @POST("room/consumption/closeLight")
    Observable<BasicResponse> closeLight(@Body RequestBody requestBody);

    //清理数据
    @POST("room/dataClearly/clean")
    Observable<BasicResponse> cleanData(@Body RequestBody requestBody);

    //获取所有商品列表
    @GET("room/goods/listStock")
    Observable<BasicResponse> getGoodsList(@QueryMap Map<String, Object> options);

    //获取商品统计列表
    @GET("room/memTimes/queryMeteringGoods")
    Observable<BasicResponse> getJcxfList(@QueryMap Map<String , Object> options);

    //获取角色列表
    @GET("room/role/page")
    Observable<BasicResponse> getRoleList();

    //创建角色
    @POST("room/role/create")
    Observable<BasicResponse> createRole(@Body RequestBody requestBody);

    //删除角色
    @POST("room/role/delete")
    Observable<BasicResponse> deleteRole(@Body RequestBody requestBody);

    //编辑角色
    @POST("room/role/update")
    Observable<BasicResponse> updateRole(@Body RequestBody requestBody);

    //获取角色菜单列表
    @GET("room/menu/list")
    Observable<BasicResponseR> getRoleMenuList(@QueryMap Map<String , Object> options);

    //获取会员充值规则列表
    @GET("room/payRule/listPayRule")
    Observable<BasicResponse> getRechargeRule(@QueryMap Map<String,Object> options);

    //新增会员充值规则
    @POST("room/payRule/insert")
    Observable<BasicResponse> addRechargeRule(@Body RequestBody requestBody);

    //编辑会员充值规则
    @POST("room/payRule/update")
    Observable<BasicResponse> updateRechargeRule(@Body RequestBody requestBody);

    //删除会员充值规则
    @POST("room/payRule/delete")
    Observable<BasicResponse> delRechargeRule(@Body RequestBody requestBody);

    // 商品类型
    @GET("room/class/page")
    Observable<BasicResponse> getGoodsClass();

    //获取商品单位
    @GET("room/goodsUnit/page")
    Observable<BasicResponse> getGoodsUnit();

    //增加类型
    @POST("room/class/create")
    Observable<BasicResponse> addClass(@Body RequestBody requestBody);

    //增加商品
    @POST("room/goods/create")
    Observable<BasicResponse> addGood(@Body RequestBody requestBody);

    //增加商品单位
    @POST("room/goodsUnit/create")
    Observable<BasicResponse> addUnit(@Body RequestBody requestBody);

    //更新商品类型
    @POST("room/class/update")
    Observable<BasicResponse> updateClass(@Body RequestBody requestBody);

    //更新商品
    @POST("room/goods/update")
    Observable<BasicResponse> updateGood(@Body RequestBody requestBody);

    //更新商品单位
    @POST("room/goodsUnit/update")
    Observable<BasicResponse> updateUnit(@Body RequestBody requestBody);

    //删除商品类型
    @POST("room/class/delete")
    Observable<BasicResponse> delClass(@Body RequestBody requestBody);

    //删除商品
    @POST("room/goods/delete")
    Observable<BasicResponse> delGood(@Body RequestBody requestBody);

    //删除商品单位
    @POST("room/goodsUnit/delete")
    Observable<BasicResponse> delUnit(@Body RequestBody requestBody);

    //增加桌位类型
    @POST("room/type/create")
    Observable<BasicResponse> createRoomType(@Body RequestBody requestBody);

    //获取桌位类型列表
    @GET("room/type/list")
    Observable<BasicResponse> getRoomTypeList();

    //获取桌位类型分页列表
    @GET("room/type/page")
    Observable<BasicResponse> getRoomTypePage();

    //修改桌位类型
    @POST("room/type/update")
    Observable<BasicResponse> updateRoomType(@Body RequestBody requestBody);

    //结束维护
    @POST("room/repair/completed")
    Observable<BasicResponse> stopMaintain(@Body RequestBody requestBody);

    //删除桌位类型
    @POST("room/type/delete")
    Observable<BasicResponse> deleteRoomType(@Body RequestBody requestBody);

    //添加桌位
    @POST("room/desk/create")
    Observable<BasicResponse> createRoomDesk(@Body RequestBody requestBody);

    //编辑桌位
    @POST("room/desk/update")
    Observable<BasicResponse> updateRoomDesk(@Body RequestBody requestBody);

    //删除桌位
    @POST("room/desk/delete")
    Observable<BasicResponse> deleteRoomDesk(@Body RequestBody requestBody);

    //查询包房套餐
    @GET("room/rule/list")
    Observable<BasicResponse> getRoomRuleList(@QueryMap Map<String, Object> options);

    //查询商品分页
    @GET("room/goods/page")
    Observable<BasicResponse> getCCGoodsList(@QueryMap Map<String, Object> options);



    //查询套餐分页
    @GET("room/rule/page")
    Observable<BasicResponse> getRoomRulePageList(@QueryMap Map<String, Object> options);

    //查询短信模板类型
    @GET("room/smsTemp/listTempTypes")
    Observable<BasicResponse> getSmsTemp();

    //按名称查询短信模板
    @GET("room/smsTemp/queryByName")
    Observable<BasicResponse> querySmsTemp(@QueryMap Map<String, Object> options);

    //查询自定义短信模板
    @GET("room/smsTemp/listTemps")
    Observable<BasicResponse> getCustomSmsTemp();

    //新增短信模板
    @POST("room/smsTemp/insert")
    Observable<BasicResponse> addSmsTemplate(@Body RequestBody requestBody);

    //修改短信模板
    @POST("room/smsTemp/update")
    Observable<BasicResponse> updateSmsTemp(@Body RequestBody requestBody);

    //删除短信模板
    @POST("room/smsTemp/delete")
    Observable<BasicResponse> delSmsTemp(@Body RequestBody requestBody);

    //发送短信
    @POST("room/messaging/insert")
    Observable<BasicResponse> sendSms(@Body RequestBody requestBody);

    //获取模板列表
    @GET("room/smsTemp/listTemps")
    Observable<BasicResponse> getListTemps(@QueryMap Map<String, Object> options);

    //修改事件启用标识
    @POST("room/smsTemp/updateEventSign")
    Observable<BasicResponse> updateEventSign(@Body RequestBody requestBody);

    //修改标识
    @POST("room/smsTemp/updateAble")
    Observable<BasicResponse> updateAble(@Body RequestBody requestBody);

    //全部短信启用停用
    @POST("room/smsTemp/updateAbleAll")
    Observable<BasicResponse> updateAbleAll(@Body RequestBody requestBody);

    //恢复用系统短信模板
    @POST("room/smsTemp/restoreSysTemp")
    Observable<BasicResponse> restoreSysTemp(@Body RequestBody requestBody);

    //根据预约码查询预约
    @POST("room/booking/queryByCode")
    Observable<BasicResponse> queryByCode(@Body RequestBody requestBody);

    //获取预约看板
    @GET("room/booking/getBookingBoard")
    Observable<BasicResponse> getBookingBoard(@QueryMap Map<String, Object> options);

    //获取小程序预约看板
    @GET("room/smallProgram/bookingBoard")
    Observable<BasicResponse> bookingBoard(@QueryMap Map<String, Object> options);

    //获取预约看板-手工开台
    @GET("room/booking/getBookingBoardApp")
    Observable<BasicResponse> getBookingBoardApp(@QueryMap Map<String, Object> options);

    //获取预约列表
    @GET("room/booking/listBooking")
    Observable<BasicResponse> getBookingList(@QueryMap Map<String, Object> options);

    //读取预约详情
    @GET("room/booking/read")
    Observable<BasicResponse> readBooking(@QueryMap Map<String, Object> options);

    //放空
    @POST("room/booking/releaseDesk")
    Observable<BasicResponse> releaseDesk(@Body RequestBody requestBody);

    //更换房间
    @POST("room/booking/updateDesk")
    Observable<BasicResponse> updateDesk(@Body RequestBody requestBody);


    //优惠券列表查询
    @GET("room/coupons/page")
    Observable<BasicResponse> getCoupons(@QueryMap Map<String, Object> options);

    //新增优惠券
    @POST("room/coupons/insert")
    Observable<BasicResponse> addCoupons(@Body RequestBody requestBody);

    //更新优惠券
    @POST("room/coupons/update")
    Observable<BasicResponse> updateCoupons(@Body RequestBody requestBody);

    //删除优惠券
    @POST("room/coupons/delete")
    Observable<BasicResponse> delCoupons(@Body RequestBody requestBody);

    //优惠券统计
    @GET("room/coupons/count")
    Observable<BasicResponse> queryCouponsStatics(@QueryMap Map<String, Object> options);

    //优惠券发送记录
    @GET("room/coupons/queryLog")
    Observable<BasicResponse> queryCouponsSendList(@QueryMap Map<String, Object> options);

    //手动发送优惠券
    @POST("room/coupons/manualIssued")
    Observable<BasicResponse> manualIssued(@Body RequestBody requestBody);

    //获取商品分类列表
    @GET("room/class/list")
    Observable<BasicResponse> getClassList();

    //优惠券查询优惠券详情
    @GET("room/coupons/queryById")
    Observable<BasicResponse> queryCouponsById(@QueryMap Map<String, Object> options);

    //删除优惠券记录
    @POST("room/coupons/deleteLog")
    Observable<BasicResponse> delYhqJl(@Body RequestBody requestBody);

    //会员优惠券
    @GET("room/coupons/queryMemCoupons")
    Observable<BasicResponse> queryMemCoupons(@QueryMap Map<String, Object> options);

    //支付码支付
    @POST("room/onlinePay/barCodePay")
    Observable<BasicResponse> barCodePay(@Body RequestBody requestBody);

    //判断支付结果
    @POST("room/onlinePay/queryCodePayResult")
    Observable<BasicResponse> queryCodePayResult(@Body RequestBody requestBody);

    //灯控灯光开关
    @POST("room/lightControl/update")
    Observable<BasicResponse> updateLight(@Body RequestBody requestBody);

    //灯控灯光添加
    @POST("room/lightControl/insert")
    Observable<BasicResponse> addLight(@Body RequestBody requestBody);

    //商品消费订单列表
    @GET("room/bill/pageOrder")
    Observable<BasicResponse> getSpxfOrderList(@QueryMap Map<String, Object> options);

    //抽成统计
    @GET("room/commission/listCommission")
    Observable<BasicResponse> getCommissionList(@QueryMap Map<String, Object> options);

    //抽成汇总统计
    @GET("room/commission/listTotalCommission")
    Observable<BasicResponse> getTotaCommissionList(@QueryMap Map<String, Object> options);

    //抽成规则列表
    @GET("room/commissionRule/listCommissionRule")
    Observable<BasicResponse> getCommissionRuleList(@QueryMap Map<String, Object> options);

    //抽成规则查询
    @GET("room/commissionRule/queryByRoleId")
    Observable<BasicResponse> queryByRoleId(@QueryMap Map<String, Object> options);

    //增加抽成规则
    @POST("room/commissionRule/inserts")
    Observable<BasicResponse> addCommissionRule(@Body RequestBody requestBody);

    //编辑抽成规则
    @POST("room/commissionRule/updates")
    Observable<BasicResponse> updateCommissionRule(@Body RequestBody requestBody);

    //删除抽成规则
    @POST("room/commissionRule/delete")
    Observable<BasicResponse> delCommissionRule(@Body RequestBody requestBody);

    //获取单个角色抽成设置
    @GET("room/role/getRoleList")
    Observable<BasicResponse> getRoleList(@QueryMap Map<String, Object> options);

    //获取全局设置
    @GET("room/totalDiscount/list")
    Observable<BasicResponse> getTotalDiscount();

    //获取全局设置（带查询条件）
    @GET("room/totalDiscount/list")
    Observable<BasicResponse> getTotalDiscount(@QueryMap Map<String, Object> options);


    //更新全局设置
    @POST("room/totalDiscount/update")
    Observable<BasicResponse> updateTotalDiscount(@Body RequestBody requestBody);

    //创建全局设置
    @POST("room/totalDiscount/insert")
    Observable<BasicResponse> addTotalDiscount(@Body RequestBody requestBody);

    //删除全局设置
    @POST("room/totalDiscount/delete")
    Observable<BasicResponse> deleteTotalDiscount(@Body RequestBody requestBody);

    //积分调整
    @POST("room/mem/point")
    Observable<BasicResponse> integralChange(@Body RequestBody requestBody);

    //积分加换卡
    @POST("room/mem/memACharge")
    Observable<BasicResponse> memACharge(@Body RequestBody requestBody);

    //会员续期
    @POST("room/mem/delay")
    Observable<BasicResponse> memberDelay(@Body RequestBody requestBody);

    //盘点下单
    @POST("room/goods/inventoryOrder")
    Observable<BasicResponse> stockCheck(@Body RequestBody requestBody);

    //进销存 入库
    @POST("room/goods/goodsStockInput")
    Observable<BasicResponse> stockInput(@Body RequestBody requestBody);
}
