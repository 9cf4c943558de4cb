// Stand-in for com.clockbyte.admobadapter.bannerads.AdmobBannerRecyclerAdapterWrapper (an adapter
// that mixes banner ads into a RecyclerView): the app only declares a field of this type.
package com.clockbyte.admobadapter.bannerads;

public class AdmobBannerRecyclerAdapterWrapper {
}
