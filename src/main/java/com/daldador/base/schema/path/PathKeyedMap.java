package com.daldador.base.schema.path;

public class PathKeyedMap
{
}
