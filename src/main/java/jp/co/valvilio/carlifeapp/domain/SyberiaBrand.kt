/*
 * Lists fifteen brands as enum constants, each carrying its Japanese display name in brandName,
 * with no lookup beyond the built-in enum methods.
 */
package jp.co.valvilio.carlifeapp.domain

enum class SyberiaBrand(val brandName: String) {
    SUKIYA("すき家"),
    COCOS("ココス"),
    BIG_BOY("ビッグボーイ"),
    VICTORIA_STATION("ヴィクトリアステーション"),
    JOLLY_PASTA("ジョリーパスタ"),
    JOLLY_OX("ジョリーオックス"),
    HANAYAYOHEI("華屋与兵衛"),
    WASHOKUYOI("和食よへい"),
    KUBEIYA("久兵衛屋"),
    HAMAZUSHI("はま寿司"),
    YAKINIKU_TAKARAJIMA("宝島"),
    GYUUAN("牛庵"),
    YAKINIKU_KURABU_ICHIBAN("焼肉倶楽部いちばん"),
    JUKUSEI_YAKINIKU_ICHIBAN("熟成焼肉いちばん"),
    MORIBA_COFFEE("モリバコーヒー");
}
