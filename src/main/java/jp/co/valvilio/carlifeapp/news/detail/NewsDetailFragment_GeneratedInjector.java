/*
 * Hilt_NewsDetailFragment injects by casting its component to this.
 */
package jp.co.valvilio.carlifeapp.news.detail;

/** Injects the members of NewsDetailFragment. */
public interface NewsDetailFragment_GeneratedInjector {
    void injectNewsDetailFragment(NewsDetailFragment target);
}
