package zalvovik.fashion.stylefashion.model.giphyapi.response;

/**
 * A search answers in the same form as trending: "data", the list of GIF items.
 */
public class SearchResponse extends TrendingResponse {
}
