/*
 * Declares the app's HTTP API for Retrofit, whose generated implementation turns each method into
 * a POST to a path relative to the configured base URL. Each method returns an unexecuted Call
 * that the caller executes or enqueues. Parameters travel in three ways: multipart parts, with
 * text as RequestBody and files as MultipartBody.Part; form-encoded fields given as strings, ints
 * or booleans; and path segments substituted into the URL. User, profile and image calls parse
 * into ListResponse<UserList>, and chat calls parse into their own models.
 */
package com.example.hozti.retrofit;

import com.example.hozti.chat.datamodel.CheckConversationModel;
import com.example.hozti.chat.datamodel.ConversationModel;
import com.example.hozti.chat.datamodel.FcmTokenResponse;
import com.example.hozti.chat.datamodel.MessagesResponse;
import com.example.hozti.model.City;
import com.example.hozti.model.UserList;
import com.example.hozti.retrofit.response.ListResponse;
import com.example.hozti.retrofit.response.RestResponse;

import java.util.ArrayList;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;

/**
 * A returned Call can be executed only once, so a retry needs clone() or a fresh call.
 */
public interface APIInterface {

    /**
     * Multipart because a file is uploaded alongside the text fields. Each text value must already
     * be wrapped in a RequestBody, and the unnamed file part carries its own form name and
     * filename inside its MultipartBody.Part. Shares the user-update-new path with update_profile
     * but sends the registration set, including mobile number, gender, password and deviceId.
     */
    @Multipart
    @POST("user-update-new")
    Call<ListResponse<UserList>> register(@Part("user_id") RequestBody user_id,
                                          @Part("first_name") RequestBody first_name,
                                          @Part("last_name") RequestBody last_name,
                                          @Part("mobile_number") RequestBody mobile_number,
                                          @Part("email") RequestBody email,
                                          @Part("gender") RequestBody gender,
                                          @Part("dob") RequestBody dob,
                                          @Part("tag") RequestBody tag,
                                          @Part("city_name") RequestBody city_name,
                                          @Part("interested_in") RequestBody interested_in,
                                          @Part("password") RequestBody password,
                                          @Part("deviceId") RequestBody deviceId,
                                          @Part MultipartBody.Part file);

    /**
     * Form fields go out as text, so status is sent as "true" or "false". The parameter named
     * mobileId is sent under the field name user_id.
     */
    @FormUrlEncoded
    @POST("verify-user")
    Call<ListResponse<UserList>> verifyUser(@Field("user_id") String mobileId,@Field("status") boolean status,@Field("deviceId") String deviceId);

    //forgottpasword
    @FormUrlEncoded
    @POST("forgot-password")
    Call<ListResponse<UserList>> forgottpasword(@Field("mobile_number") String mobile_number);


    //changepassword
    @FormUrlEncoded
    @POST("change-password")
    Call<RestResponse<String>> changepassword(@Field("password") String password, @Field("user_id") String user_id);

    /**
     * Username and password travel as form fields in the request body rather than in the URL,
     * alongside deviceId.
     */
    @FormUrlEncoded
    @POST("login")
    Call<ListResponse<UserList>> login(@Field("username") String userName, @Field("password") String password,@Field("deviceId") String deviceId);

    //resendSms
    @FormUrlEncoded
    @POST("resend-otp")
    Call<ListResponse<UserList>> resendSms(@Field("user_id") String mobile_id, @Field("mobile_number") String mobile_number);

    //getCity
    @FormUrlEncoded
    @POST("fetch_city")
    Call<ListResponse<City>> getCity(@Field("city_name") String city_name);

    /**
     * Same endpoint as register, with profile fields in place of credentials. Because images is an
     * ArrayList<String> rather than a RequestBody, the content of the extra_image[] part is
     * produced by whichever converter the Retrofit instance was built with.
     */
    @Multipart
    @POST("user-update-new")
    Call<ListResponse<UserList>> update_profile(@Part("user_id") RequestBody id,
                                                @Part("first_name") RequestBody first_name,
                                                @Part("last_name") RequestBody last_name,
                                                @Part("email") RequestBody email,
                                                @Part("city_name") RequestBody city_name,
                                                @Part("dob") RequestBody dob,
                                                @Part("interested_in") RequestBody interested_in,
                                                @Part("married_status") RequestBody married_status,
                                                @Part("extra_image[]") ArrayList<String> images,
                                                @Part("hobby") RequestBody hobby,
                                                @Part("language") RequestBody language,
                                                @Part("tagline") RequestBody tagline,
                                                @Part("privacy_mobile_number") RequestBody privacy_mobile_number,
                                                @Part MultipartBody.Part file);


    //getUser
    @FormUrlEncoded
    @POST("fetch-home-user")
    Call<ListResponse<UserList>> getUser(@Field("page") int page,
                                         @Field("interested_in") String interested_in,
                                         @Field("perpage")int PageSize);

    //getHobby
    @POST("fetch-hobby")
    Call<ListResponse<String>> getHobby();

    //getLanguge
    @POST("fetch-language")
    Call<ListResponse<String>> getLanguge();

    //getMarried
    @POST("fetch-married-status")
    Call<ListResponse<String>> getMarried();


    //getUserByFilter
    @FormUrlEncoded
    @POST("fetch-user")
    Call<ListResponse<UserList>> getUserByFilter(@Field("page") int page,
                                                 @Field("min_age") int min_age,
                                                 @Field("max_age") int max_age,
                                                 @Field("gender") String gender,
                                                 @Field("city_id") String city_id,
                                                 @Field("search_text") String search_text,
                                                 @Field("user_id") String user_id,
                                                 @Field("perpage")int PageSize);


    /**
     * Reaches the same fetch-user endpoint as getUserByFilter but leaves min_age, max_age, gender
     * and city_id out of the form entirely. Int fields are sent as decimal text, so page 2 with
     * PageSize 20 is sent as page=2 and perpage=20.
     */
    @FormUrlEncoded
    @POST("fetch-user")
    Call<ListResponse<UserList>> getUserByFilterCity(@Field("page") int page,
                                                 @Field("search_text") String search_text,
                                                 @Field("user_id") String user_id,
                                                 @Field("perpage")int PageSize);


    //deletpost
    @FormUrlEncoded
    @POST("delete-image")
    Call<ListResponse<UserList>> deletpost(@Field("user_id") String user_id, @Field("image_id") String image_id);

    //updateProfile
    @POST("add-profile-image")
    @Multipart
    Call<ListResponse<UserList>> updateProfile(@Part("image_id") RequestBody image_id,
                                               @Part("user_id") RequestBody user_id,
                                               @Part MultipartBody.Part profilePic);

    /**
     * Each array element becomes its own part under the name it was built with, so several images
     * go in one request. user_id follows as a text part.
     */
    @Multipart
    @POST("add-extra-image")
    Call<ListResponse<UserList>> updateextraimage(@Part MultipartBody.Part[] images,
                                                  @Part("user_id") RequestBody user_id);

    /**
     * Form-encoded and with no upload: only the two ids are sent.
     */
    @FormUrlEncoded
    @POST("update-profile-image")
    Call<ListResponse<UserList>> updateprofileImage(@Field("image_id") String image_id,
                                                    @Field("user_id") String user_id);


    /**
     * Both ids are substituted into the URL, and Retrofit URL-encodes each value so a slash inside
     * an id stays within one segment. With no fields or parts, the POST goes out with an empty
     * body.
     */
    @POST("single-conversations/{conversationId}/{user_id}")
    Call<ConversationModel> getSingleConversation(@Path("conversationId") String conversationId,
                                     @Path("user_id") String user_id);

    /**
     * Unlike the path-based chat calls, this one sends the user id in the form body.
     */
    @FormUrlEncoded
    @POST("all-conversations")
    Call<ConversationModel> getConversations(@Field("user_id") String user_id);

    /****Get Message***/
    @POST("getSingleConversation/{conversationId}/{page}/{user_id}")
    Call<MessagesResponse> getChat(@Path("conversationId") String conversationId,
                                    @Path("page") int page,
                                    @Path("user_id") String user_id);


    /*******Check conversation is exists or not*****/
    @POST("check-conversation/{userId}/{otherUserId}")
    Call<CheckConversationModel> checkConversation(@Path("userId") String userId,
                                                   @Path("otherUserId") String otherUserId);


    /**
     * Sends the push token with user_id and packageName as form fields, and the reply is parsed as
     * FcmTokenResponse.
     */
    @FormUrlEncoded
    @POST("update-fcm-token")
    Call<FcmTokenResponse> updateFcmToken(@Field("user_id") String user_id,
                                          @Field("fcmToken") String fcmToken,
                                          @Field("packageName") String packageName);

}
