/*
 * Retrofit interface that fetches one page of items with fields id, image and counts, sized by
 * limit and continued from cursor.
 */
package zalvovik.fashion.stylefashion.model.service;

import zalvovik.fashion.stylefashion.model.giphyapi.response.PinsResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface PinteresetAPIService {
    @GET("?fields=id,image,counts")
    Call<PinsResponse> getPins(@Query("access_token") String apikey,@Query("limit") int limit , @Query("cursor") String cursor);

}
