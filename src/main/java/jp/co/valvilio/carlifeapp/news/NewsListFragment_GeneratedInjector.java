/*
 * Hilt_NewsListFragment casts its component to this to inject.
 */
package jp.co.valvilio.carlifeapp.news;

/** Injects the members of NewsListFragment. */
public interface NewsListFragment_GeneratedInjector {
    void injectNewsListFragment(NewsListFragment target);
}
