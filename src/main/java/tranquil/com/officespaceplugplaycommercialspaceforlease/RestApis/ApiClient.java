/*
 * Lazily builds the one Retrofit instance used with ApiInterface, set up for JSON through Gson.
 */
package tranquil.com.officespaceplugplaycommercialspaceforlease.RestApis;

import android.os.Handler;
import android.os.Looper;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import tranquil.com.officespaceplugplaycommercialspaceforlease.Requirments.AppConstants;

public class ApiClient {
    private static Retrofit retrofit;

    public static Retrofit getClient() {
        if (retrofit == null) {
            // Callbacks run on the main thread, where the screens update their views.
            retrofit = new Retrofit.Builder()
                    .baseUrl(AppConstants.BASE_URL)
                    .addConverterFactory(GsonConverterFactory.create())
                    .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                    .build();
        }
        return retrofit;
    }
}
