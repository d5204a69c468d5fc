// Stands in for Firebase In-App Messaging's message model (not served): the campaign it belongs to.
package com.google.firebase.inappmessaging.model

class InAppMessage(val campaignMetadata: CampaignMetadata?)

class CampaignMetadata(val campaignId: String, val campaignName: String, val isTestMessage: Boolean)
