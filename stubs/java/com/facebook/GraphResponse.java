// Stand-in for the Facebook SDK's GraphResponse, which cannot be had here (Facebook's Graph API is
// out of reach).
package com.facebook;

public class GraphResponse {
}
