/*
 * Entry point through which a component fills one MyPageActivity.
 */
package mypage;

/** Injects the members of MyPageActivity. */
public interface MyPageComponent {
    void injectMyPageActivity(jp.co.valvilio.carlifeapp.myPage.MyPageActivity target);
}
