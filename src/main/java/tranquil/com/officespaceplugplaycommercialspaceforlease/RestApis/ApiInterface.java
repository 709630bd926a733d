/*
 * Declares the Retrofit GET endpoints for sign-up, sign-in, call records and topics. Each call's
 * reply is a JSON array, and callers read its first entry's status.
 */
package tranquil.com.officespaceplugplaycommercialspaceforlease.RestApis;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;
import tranquil.com.officespaceplugplaycommercialspaceforlease.model.SignupResponse;
import tranquil.com.officespaceplugplaycommercialspaceforlease.model.UpdateLocationResponse;

/**
 * In sign-up, name, email, mobile and password are marked encoded, so Retrofit sends them exactly
 * as passed; fcm_id is the only one it escapes itself.
 */
public interface ApiInterface {
    // The sign-up screen has already turned spaces into %20.
    @GET("signup")
    Call<ArrayList<SignupResponse>> getSignUpResponse(@Query(value = "name", encoded = true) String name,
                                                      @Query(value = "email", encoded = true) String email,
                                                      @Query(value = "mobile", encoded = true) String mobile,
                                                      @Query(value = "password", encoded = true) String password,
                                                      @Query("fcm_id") String fcmId);

    /**
     * Retrofit escapes both values here, unlike the sign-up parameters.
     */
    @GET("signin")
    Call<ArrayList<SignupResponse>> getSignInResponse(@Query("email") String email, @Query("password") String password);

    /**
     * The reply model's status is an int, whereas the sign-up and sign-in replies carry it as a
     * string.
     */
    @GET("call_record")
    Call<ArrayList<UpdateLocationResponse>> phoneCallRecord(@Query("fullname") String fullname, @Query("email") String email,
                                                            @Query("mobile") String mobile, @Query("user_id") String userId);

    /**
     * Retrofit leaves out any query parameter whose argument is null.
     */
    @GET("topic")
    Call<ArrayList<UpdateLocationResponse>> submitTopic(@Query("fullname") String fullname, @Query("email") String email,
                                                        @Query("mobile") String mobile, @Query("topic") String topic,
                                                        @Query("user_id") String userId);
}
