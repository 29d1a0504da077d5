package com.galronor.baseframework.base.common;

public class RsaKey {
    public static String LOCAL_PRIVATE_KEY = "YOUR_RSA_PRIVATE_KEY";
    public static String LOCAL_PUBLIC_KEY = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCwk0gBtVSHEj7hGWYVCCqPDUkbYaM00cg2kp4t9yzbnKpHoIM+pZyhPZyK8aeRv51o2rYz2BBXAT3N9tnyPPLobMxw5LANgXC9aInDtmR+pmC6Q7GeACc6ywcC4OxKNDpK+iBWbZmUreIF7jKp9GiphVMuj4vLUZzkNQGlkzibpQIDAQAB";
}
