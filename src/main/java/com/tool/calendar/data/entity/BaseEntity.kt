package com.tool.calendar.data.entity

/** The data of a calendar card. */
open class BaseEntity
