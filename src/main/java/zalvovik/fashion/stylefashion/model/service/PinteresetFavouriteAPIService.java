/*
 * Retrofit interface fetching one item's id, image and counts; the path is only a query, so the
 * base URL picks the item.
 */
package zalvovik.fashion.stylefashion.model.service;

import zalvovik.fashion.stylefashion.model.giphyapi.response.PinOneResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface PinteresetFavouriteAPIService {
    @GET("?fields=id,image,counts")
    Call<PinOneResponse> getPins(@Query("access_token") String apikey);
}
