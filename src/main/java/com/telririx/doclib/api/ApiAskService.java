package com.telririx.doclib.api;

import com.telririx.doclib.bean.AppInfoBean;
import com.telririx.doclib.bean.CategoryListsBean;
import com.telririx.doclib.bean.CommonBean;
import com.telririx.doclib.bean.CustomerListsBean;
import com.telririx.doclib.bean.DocRecordBean;
import com.telririx.doclib.bean.ErrTxtHtmlBean;
import com.telririx.doclib.bean.ErrTxtsBean;
import com.telririx.doclib.bean.OrderCreateBean;
import com.telririx.doclib.bean.OrderStatusBean;
import com.telririx.doclib.bean.SheetDataBean;
import com.telririx.doclib.bean.TemplateDetailsBean;
import com.telririx.doclib.bean.TemplateDownUrlBean;
import com.telririx.doclib.bean.TemplateListsBean;
import com.telririx.doclib.bean.TemplateSelectBean;
import com.telririx.doclib.bean.UserLoginBean;
import com.telririx.doclib.bean.UserSessionBean;
import com.telririx.doclib.bean.VipListsBean;
import com.telririx.doclib.bean.WpsAccessTokenBean;
import com.telririx.doclib.bean.WpsAppDownloadUrlBean;
import com.telririx.doclib.bean.WpsAppFileLinkBean;
import com.telririx.doclib.bean.WpsCreateFileBean;
import com.telririx.doclib.bean.WpsRefreshAccessTokenBean;
import com.telririx.doclib.bean.WpsUploadCommitBean;
import com.telririx.doclib.bean.WpsUploadRequestBean;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * 请求接口类
 */

public interface ApiAskService {

    //用户接口
    //App信息
    @GET("v1/app/info")
    Call<AppInfoBean> appInfo(@Query("codeId") String codeId);

    //用户开始
    @FormUrlEncoded
    @POST("v1/user/{project}/start")
    Call<UserLoginBean> userStart(@Path("project") String project, @FieldMap Map<String, String> params);

    //用户登录
    @GET("v1/user/{project}/login")
    Call<UserLoginBean> userLogin(@Path("project") String project, @QueryMap Map<String, String> params);

    //用户查询登录会话
    @FormUrlEncoded
    @POST("v1/user/{project}/session")
    Call<UserSessionBean> userSession(@Path("project") String project, @FieldMap Map<String, String> params);

    //用户退出登录
    @GET("v1/auth/user/quit")
    Call<CommonBean> userQuit();

    //用户注销账号
    @GET("v1/auth/user/withdraw")
    Call<CommonBean> userWithdraw();

    //用户绑定
    @FormUrlEncoded
    @POST("v1/auth/user/binding")
    Call<CommonBean> userBinding(@FieldMap Map<String, String> params);

    //用户意见建议
    @FormUrlEncoded
    @POST("v1/auth/user/feedback")
    Call<CommonBean> feedback(@FieldMap Map<String, String> params);


    //订单会员接口
    //订单创建
    @GET("v1/order/auth/{payWay}/create")
    Call<OrderCreateBean> orderCreate(@Path("payWay") String payWay, @QueryMap Map<String, String> params);

    //订单状态
    @GET("v1/order/status")
    Call<OrderStatusBean> orderStatus(@Query("no") String no);

    //VIP列表
    @GET("v1/vip/{project}/lists")
    Call<VipListsBean> viplists(@Path("project") String project);


    //WPS接口
    //wps获取token
    @GET("v1/kdocs/{project}/token")
    Call<WpsAccessTokenBean> wpsAccessToken(@Path("project") String project, @Query("code") String code);

    //wps刷新token
    @GET("v1/kdocs/{project}/refresh/token")
    Call<WpsRefreshAccessTokenBean> wpsRefreshToken(@Path("project") String project, @Query("refresh_token") String refresh_token);

    //wps创建文件
    @GET("v1/kdocs/{project}/file/create")
    Call<WpsCreateFileBean> wpsCreateFile(@Path("project") String project, @QueryMap Map<String, String> params);

    //wps删除文件
    @GET("v1/kdocs/{project}/file/delete")
    Call<CommonBean> wpsFileDelete(@Path("project") String project, @QueryMap Map<String, String> params);

    //wps获取文件下载URL
    @GET("v1/kdocs/{project}/file/download/url")
    Call<WpsAppDownloadUrlBean> wpsFileDownload(@Path("project") String project, @QueryMap Map<String, String> params);

    //wps获取文件链接
    @GET("v1/kdocs/{project}/file/link")
    Call<WpsAppFileLinkBean> wpsFileLink(@Path("project") String project, @QueryMap Map<String, String> params);

    //wps文件上传申请
    @GET("v1/kdocs/{project}/upload/request")
    Call<WpsUploadRequestBean> wpsUploadRequest(@Path("project") String project, @QueryMap Map<String, String> params);

    //wps上传完成申请
    @GET("v1/kdocs/{project}/upload/commit")
    Call<WpsUploadCommitBean> wpsUploadCommit(@Path("project") String project, @QueryMap Map<String, String> params);


    //模板接口
    //分类列表
    @GET("v1/category/lists")
    Call<CategoryListsBean> categoryLists();

    //模板列表
    @GET("v1/template/lists")
    Call<TemplateListsBean> templateLists(@QueryMap Map<String, String> params);

    //模板详情
    @GET("v1/template/details")
    Call<TemplateDetailsBean> templatedetails(@Query("id") int id);

    //模板下载链接
    @GET("v1/template/down/url")
    Call<TemplateDownUrlBean> templateDownUrl(@Query("id") int id);

    //模板选择列表
    @GET("v1/template/select/lists")
    Call<TemplateSelectBean> tempSelect(@QueryMap Map<String, String> params);

    //suimi模板列表
    @GET("v1/template/suimi/lists")
    Call<TemplateListsBean> templateSuimiLists(@QueryMap Map<String, String> params);

    //suimi模板详情
    @GET("v1/template/suimi/details")
    Call<TemplateDetailsBean> templateSuimiDetails(@Query("id") int id);


    //获取字段lists
    @GET("v1/user/customer/lists")
    Call<CustomerListsBean> customerLists();

    //错误文本lists
    @GET("v1/census/err/txt/lists")
    Call<ErrTxtsBean> errTxtLists(@QueryMap Map<String, String> params);

    //文件数据
    //获取文件数据-接收返回Json数据
    @GET("{filePath}/{fileName}")
    Call<ErrTxtHtmlBean> getUrlTxt(@Path("filePath") String filePath, @Path("fileName") String fileName);

    //获取文件数据-接收返回H5数据
    @GET("l/{filePath}")
    Call<String> getUrlHtml(@Path("filePath") String filePath);

    //获取文件数据-接收返回Json数据
    @GET("{fileName}")
    Call<SheetDataBean> getFileJson(@Path("fileName") String fileName, @Query("v") long version);

    //其它接口
    //文档记录
    @GET("v1/doc/record")
    Call<DocRecordBean> handleRecord(@Query("type") String type);

}
