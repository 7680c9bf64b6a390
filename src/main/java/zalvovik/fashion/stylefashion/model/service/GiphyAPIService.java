/*
 * Retrofit interface for two GET endpoints, "trending" and "search", resolved against the client's
 * base URL with JSON format and a rating fixed in the path. Trending asks for rating pg and search
 * for rating r. The shorter overloads send no limit or offset, leaving paging to the server's
 * defaults, and each method returns a Call that the caller must run.
 */
package zalvovik.fashion.stylefashion.model.service;

import zalvovik.fashion.stylefashion.model.giphyapi.response.SearchResponse;
import zalvovik.fashion.stylefashion.model.giphyapi.response.TrendingResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface GiphyAPIService {

    @GET("trending?fmt=json&rating=pg")
    Call<TrendingResponse> getTrending(@Query("api_key") String apikey);

    @GET("trending?fmt=json&rating=pg")
    Call<TrendingResponse> getTrending(@Query("api_key") String apikey, @Query("limit") int limit, @Query("offset") int offset);



    @GET("search?fmt=json&rating=r")
    Call<SearchResponse> searchRequest(@Query("q") String query, @Query("api_key") String apikey);

    @GET("search?fmt=json&rating=r")
    Call<SearchResponse> searchRequest(@Query("q") String query, @Query("api_key") String apikey, @Query("limit") int limit, @Query("offset") int offset);
}
