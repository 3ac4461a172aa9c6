/*
 * Concrete, unchanged Mapper_Module_2_0_Abstract, which selectMapper returns for four namespace
 * URIs.
 */
package com.daldador.base.repository;

public final class Mapper_Module_2_0 extends Mapper_Module_2_0_Abstract
{
}
