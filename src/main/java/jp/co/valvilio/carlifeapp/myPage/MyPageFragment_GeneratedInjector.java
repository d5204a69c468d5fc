/*
 * Hilt_MyPageFragment casts its component to this to inject.
 */
package jp.co.valvilio.carlifeapp.myPage;

/** Injects the members of MyPageFragment. */
public interface MyPageFragment_GeneratedInjector {
    void injectMyPageFragment(jp.co.valvilio.carlifeapp.myPage.MyPageFragment target);
}
