package com.galronor.spainlandict.lt.model;

/**
 * Stands for a "data" value whose content no caller reads (fastjson parses into it and hands it
 * on), so it declares no fields.
 */
public class BaseModel {
}
