package zalvovik.fashion.stylefashion.model.giphyapi;

/**
 * A pin's counts; the app reads none of them.
 */
public class Counts {
}
