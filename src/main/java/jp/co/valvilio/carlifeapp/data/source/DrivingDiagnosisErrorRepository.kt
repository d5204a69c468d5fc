package jp.co.valvilio.carlifeapp.data.source

/**
 * Form-data part name and media type for the zip upload.
 */
private const val POST_FILE_TYPE = "file"
private const val ZIP_CONTENT_TYPE = "application/zip"
