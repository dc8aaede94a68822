package com.alnenor.bean;

import java.io.Serializable;

/**
 * The user's "bound_status" object (accounts bound to the user), read by Gson in UserInfo. No
 * field of it is used.
 */
public class BoundStatus implements Serializable {
}
