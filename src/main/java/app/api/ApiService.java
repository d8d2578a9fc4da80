package app.api;

import java.util.Map;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * The backend's paged lists. Both answers are Base64 of the encrypted JSON.
 */
public interface ApiService {
    // CatID, PageNo
    @FormUrlEncoded
    @POST("getCategory")
    Call<ResponseBody> fetchCategory(@FieldMap Map<String, String> params);

    // Search, PageNo
    @FormUrlEncoded
    @POST("getSearch")
    Call<ResponseBody> search(@FieldMap Map<String, String> params);
}
