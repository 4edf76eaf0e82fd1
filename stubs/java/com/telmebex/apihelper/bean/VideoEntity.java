// Stand-in for the live SDK's API helper (com.telmebex.apihelper, not served): a stopped live show's video.
package com.telmebex.apihelper.bean;

public class VideoEntity {
}
