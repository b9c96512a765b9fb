package com.melvovo.sample.service

import java.io.Serializable

// id is the download's fileName; progress runs from 0 to 100
class ProgressDownload(val id: String, val progress: Int) : Serializable
