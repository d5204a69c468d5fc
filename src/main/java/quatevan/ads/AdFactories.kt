package quatevan.ads

import com.valvilio.android.ads.core.api.ApiCall
import com.valvilio.android.ads.core.api.Convertible
import com.valvilio.android.ads.core.http.Error
import com.valvilio.android.ads.core.http.Response
import com.valvilio.android.ads.core.lang.isEqualType
import com.valvilio.android.ads.runa.AdLoader
import com.valvilio.android.ads.runa.AdView
import com.valvilio.android.ads.runa.internal.domain.model.bidresponse.BidResponse
import com.valvilio.android.ads.runa.om.OmClient
import java.lang.ref.WeakReference
import java.util.concurrent.ConcurrentHashMap

class AdFactories {
  /**
   * The ThreadProvider class
   */
  class ThreadProvider {
    companion object ThreadProviderCompanion {
      /**
       * The factory method for get [Thread.currentThread].
       * Return [Thread]
       * @return [Thread.currentThread]
       */
      fun currentThread(): Thread {
        return Thread.currentThread()
      }
    }
  }

  /**
   * The ListenerCacheFactory class
   */
  class ListenerCacheFactory {
    companion object ListenerCacheFactoryCompanion {
      /**
       * The factory method for ConcurrentHashMap
       * Return the new instance for listener cache.
       * @return new ConcurrentHashMap<String, ConcurrentHashMap<Int, WeakReference<AdViewCallbacks>>>()
       */
      fun newCache(): ConcurrentHashMap<String, ConcurrentHashMap<Int, WeakReference<AdViewCallbacks>>> {
        return ConcurrentHashMap<String, ConcurrentHashMap<Int, WeakReference<AdViewCallbacks>>>()
      }
    }
  }

  /**
   * The BidResponseFactory class
   */
  class BidResponseFactory {
    companion object BidResponseFactoryCompanion {
      /**
       * The factory method for get new BidProcessor.
       * Return [BidRequestExecutor]
       * @return BidProcessor
       */
      fun createBidProcessor(): BidRequester {
        return BidRequestExecutor()
      }

      /**
       * The factory method for get new instance of using the bid response.
       * Return [BidResponseHandler]
       * @return new instance of [ResponseHandler<Response<BidResponse>>]
       */
      fun createResponseParser(): ResponseHandler<Response<BidResponse>> {
        return BidResponseHandler()
      }

      /**
       * The factory method for get new instance of using the bid response.
       * Return [BidResponseParser]
       * @return new instance of [ResponseHandler<Response<BidResponse>>]
       */
      fun createLegacyParser(): ResponseHandler<Response<BidResponse>> {
        return BidResponseParser()
      }
    }
  }

  /**
   * The AdResponseDeliveryFactory class
   */
  class AdResponseDeliveryFactory {
    companion object AdResponseDeliveryFactoryCompanion {
      /**
       * The factory method for get new instance of [StringRequester].
       * Return [ImpressionSender2]
       * @return new instance of [StringRequester]
       */
      fun createDelivery(): StringRequester {
        return ImpressionSender2()
      }
    }
  }

  /**
   * The ImpressionTracker class
   */
  class ImpressionTracker {
    companion object ImpressionTrackerCompanion {
      /**
       * The factory method for sending ad impression.
       *
       * @param [impUrl] impression url
       */
      fun sendImpression(
        impUrl: String,
        func: ((Response<String>) -> Unit)?,
        errFunc: ((Response<String>, Error) -> Unit)?
      ) {
        val args: Array<Any> = arrayOf()
        val constructors = UrlRequest::class.java.constructors
        // The key is always the UrlRequest class name, because the empty string fails the
        // isNotEmpty check.
        val cacheKey = "".takeIf { it.isNotEmpty() } ?: UrlRequest::class.java.name
        var obj = ApiCall.InstancePool.apiCache.get(cacheKey)
        // A cached entry of another type counts as a miss and a new request is built.
        var result: ApiCall<*>? = obj?.let { it as? UrlRequest }
        if (result == null) {
          for (c in constructors) {
            val ps = c.parameterTypes
            // With no arguments, only a no-argument constructor matches; other constructors are
            // skipped by the size check.
            result = if (ps.isEmpty() && args.isEmpty()) {
              UrlRequest::class.java.newInstance()
            } else {
              if (ps.size != args.size)
                continue
              var equalType = true
              // The labelled run stops matching at the first parameter whose type differs from its
              // argument.
              run lp@{
                ps.forEachIndexed { i, c ->
                  equalType = c.isEqualType(args[i].javaClass)
                  if (!equalType) return@lp
                }
              }
              if (!equalType) continue
              UrlRequest::class.java.getConstructor(*ps).newInstance(*args)
            }
            break
          }
          // Reached only when no constructor fits the argument list.
          if (result == null) throw IllegalArgumentException("It are incorect arguments!! Maybe argument's type or argument size is wrong.")
          (result as? Convertible<*>)?.klass(UrlRequest::class.java)
          // Singletons are cached under an empty key, not under cacheKey, so this lookup does not
          // find them on a later call.
          if (result.isSingleton()) ApiCall.InstancePool.cache("", result)
        }
        (result as UrlRequest)
          .setUrl(impUrl)
          .requestSchedule(Dispatcher.executor)
          .enqueue({ func?.invoke(it) }, { r, e -> errFunc?.invoke(r, e) }, false)
      }
    }
  }

  /**
   * The ViewabilityFactory class
   */
  class ViewabilityFactory {
    companion object ViewabilityFactoryCompanion {
      /**
       * The factory method for getting new instance of viewability.
       * @return new instance of [ViewabilityTracker]
       */
      fun createViewability(): ViewabilityTracker {
        return ViewableTracker(AdViewManagerImpl())
      }
    }
  }

  /**
   * The OmClientFactory class
   */
  class OmClientFactory {
    companion object OmClientFactoryCompanion {
      /**
       * The factory method for getting new instance of omClient.
       *
       * @return omClient object
       */
      private fun createOmClient(): OmClient {
        // Test builds report a fixed partner name and version; other builds pass empty strings.
        return if (SdkConfig.isTest) OmClient.Instance.factory(
          "ExamplePartner", "1.11.1"
        ) else OmClient.Instance.factory("", "")
      }

      /**
       * Builds a new client on every call; nothing is cached.
       */
      fun getOmClient(): OmClient = createOmClient()
    }
  }

  /**
   * The AdLoaderFactory class
   */
  class AdLoaderFactory {
    companion object AdLoaderFactoryCompanion {
      /**
       * The factory method for getting new instance of BannerAdLoader.
       *
       * @return [BannerAdLoader] instance
       */
      fun create(adLoader: AdLoader, iAdLoader: BannerLoaderProvider): BannerAdLoader =
        BannerAdLoader(adLoader, iAdLoader)
    }
  }

  /**
   * The LoadModeFactory class
   */
  class LoadModeFactory {
    companion object LoadModeFactoryCompanion {
      /**
       * The factory method for getting multiple loading mode.
       *
       * @return loading mode
       */
      fun getMultipleMode(): BidRequester2 = BidRequestMode.MULTIPLE
    }
  }

  /**
   * The AdViewFactory class
   */
  class AdViewFactory {
    companion object AdViewFactoryCompanion {
      /**
       * The factory method for getting [AdView] object.
       *
       * @param idx index
       * @param adSpotId ad space id
       * @param adSpotCode ad spot code
       * @param default default value
       * @return [AdView] object
       */
      fun createAdView(
        idx: Int,
        adSpotId: String = "",
        adSpotCode: String = "",
        default: () -> AdView
      ): AdView = default()
    }
  }

  /**
   * The AdViewSizeFactory class
   */
  class AdViewSizeFactory {
    companion object AdViewSizeFactoryCompanion {
      /**
       * The factory method for getting [BaseAdSizer.Size] object.
       *
       * @param adView AdView
       * @param adSizeType ad size
       * @return [BaseAdSizer.Size]
       */
      fun createAdViewSize(adView: AdView, adSizeType: AdSizeSpec): BaseAdSizer =
        BannerSizer(adView, adView.getDefaultAdSize(), adSizeType)
    }
  }
}
